/*
 * One card limit: whether it is active, its amount, currency, service and validity.
 */
package app.cards

import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import java.math.BigDecimal

data class CardLimit(
    val active: Boolean,
    val limit: BigDecimal,
    private val limitMaximum: Int,
    val limitCurrency: String,
    val service: CardLimitService,
    val validity: CardLimitValidity
)
