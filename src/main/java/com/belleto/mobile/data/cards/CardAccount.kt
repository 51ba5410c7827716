package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

/**
 * The account a card draws on, as the card query returns it.
 */
@JsonClass(generateAdapter = true)
data class CardAccount(
    val id: String,
    val ownerId: String
)
