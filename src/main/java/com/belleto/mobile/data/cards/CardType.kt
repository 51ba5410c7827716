/*
 * Holds a card type's identifiers, art and colour, with contactless defaulting to false.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardType(
    val id: String,
    val type: String,
    val artURL: String,
    val contactless: Boolean = false,
    val foregroundColor: String
)
