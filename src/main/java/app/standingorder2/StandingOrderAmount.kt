/*
 * Closed set of amount kinds: a fixed amount with a currency, a percentage without a currency, or
 * no amount.
 */
package app.standingorder2

import java.math.BigDecimal

sealed class StandingOrderAmount {
    data class FixedAmount(val amount: BigDecimal, val currency: String) : StandingOrderAmount()
    data class Percent(val percent: BigDecimal) : StandingOrderAmount()
    object NoAmount : StandingOrderAmount()
}
