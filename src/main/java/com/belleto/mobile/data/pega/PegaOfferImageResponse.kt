package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonClass

/**
 * An offer's image, as the server sends it: its address.
 */
@JsonClass(generateAdapter = true)
data class PegaOfferImageResponse(
    val url: String
)
