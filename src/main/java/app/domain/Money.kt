/*
 * Money is an amount with a currency string, ordered by amount through MoneyOrdering, and
 * constants.zero is a zero amount in EUR.
 */
package app.domain

import app.locale.Currency2
import java.math.BigDecimal

interface Money : Comparable<Money> {

    val amount: BigDecimal

    val currency: String

    companion object constants {
        val zero: MonetaryValue = MonetaryValue(
                amount = BigDecimal.ZERO,
                currency = Currency2.EUR.name
        )
    }

    object MoneyOrdering {
        /**
         * A null amount sorts after any non-null one and two nulls compare equal, so (5, null)
         * gives -1. Currency is never consulted.
         */
        fun compare(monetaryValue: Money, other: Money): Int {
            val left = monetaryValue.amount
            val right = other.amount
            return when {
                left != null && right != null -> left.compareTo(right)
                left == right -> 0
                left != null -> -1
                else -> 1
            }
        }
    }
}
