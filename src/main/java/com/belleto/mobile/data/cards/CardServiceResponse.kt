/*
 * Describes a card's spending-limit settings as read from JSON and turns them, together with card
 * and owner identifiers supplied by the caller, into a CardLimitData request.
 */
package com.belleto.mobile.data.cards

import app.card2.CardLimitData
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CardServiceResponse(
    val active: Boolean,
    val limit: BigDecimal,
    val limitMaximum: Int,
    val limitCurrency: String,
    val cardService: CardLimitService,
    val period: CardLimitValidity
) {
    /**
     * Copies every field one-to-one; only limit, cardService and period change names, becoming
     * cardLimit, service and validity.
     */
    fun toCardRequest(cardId: String, accountOwnerId: String) =
        CardLimitData(
            cardId = cardId,
            accountOwnerId = accountOwnerId,
            active = active,
            cardLimit = limit,
            limitMaximum = limitMaximum,
            limitCurrency = limitCurrency,
            service = cardService,
            validity = period
        )
}
