/*
 * Holds the message text of a request error and has a generated Moshi adapter.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestErrorDetails(
    val message: String
)
