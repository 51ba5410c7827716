/*
 * Holds one outlet's id, name and its terminals, read from JSON.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MPosOutletResponse(
    val id: String,
    val name: String,
    val terminals: List<MPosTerminalResponse>
)
