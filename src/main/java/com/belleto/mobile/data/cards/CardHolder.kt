package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

/**
 * The person a card is issued to, as the card query returns it.
 */
@JsonClass(generateAdapter = true)
data class CardHolder(
    val id: String,
    val name: String
)
