/*
 * Holds one card limit setting with its card and owner ids, and converts it to the CardLimit
 * model.
 */
package app.card2

import app.cards.CardLimit
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import java.math.BigDecimal

data class CardLimitData(
    val localId: Long? = null,
    val cardId: String,
    val accountOwnerId: String,
    val active: Boolean,
    val cardLimit: BigDecimal,
    val limitMaximum: Int,
    val limitCurrency: String,
    val service: CardLimitService,
    val validity: CardLimitValidity
) {
    /**
     * Drops localId, cardId and accountOwnerId; cardLimit becomes the model's limit and the other
     * fields copy across unchanged.
     */
    fun toModel(): CardLimit = CardLimit(
        active = active,
        limit = cardLimit,
        limitMaximum = limitMaximum,
        limitCurrency = limitCurrency,
        service = service,
        validity = validity
    )
}
