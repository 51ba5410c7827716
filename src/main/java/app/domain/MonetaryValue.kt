/*
 * Money backed by a BigDecimal amount and a currency string.
 */
package app.domain

import java.math.BigDecimal

data class MonetaryValue(
        override val amount: BigDecimal,
        override val currency: String
) : Money {

    /**
     * Orders by amount alone and ignores currency.
     */
    override fun compareTo(other: Money): Int = Money.MoneyOrdering.compare(this, other)

    fun abs() = copy(amount = amount.abs())

}
