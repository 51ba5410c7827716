/*
 * Carries a system push payload in which every field has a default, so the JSON may omit any of
 * them.
 */
package com.belleto.mobile.data.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncomingSystemPushMessage(
    val challenge: String = "",
    val message: String = "",
    val controlCode: String = "",
    val sessionId: String? = null
)
