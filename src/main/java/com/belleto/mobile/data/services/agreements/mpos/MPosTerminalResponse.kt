/*
 * A terminal's id, name and softId, all required non-null strings.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MPosTerminalResponse(
    val id: String,
    val name: String,
    val softId: String
)
