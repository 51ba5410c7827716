/*
 * Holds one card limit: whether it is active, its BigDecimal amount with a currency string, and
 * its service and validity.
 */
package app.card

import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity

import java.math.BigDecimal

data class CardLimitDetails(
    val active: Boolean,
    val limit: BigDecimal,
    val limitCurrency: String,
    val service: CardLimitService,
    val validity: CardLimitValidity
)
