/*
 * Holds a card's replacement link, null when absent.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardReplacementResponse(
        val url: String? = null
)
