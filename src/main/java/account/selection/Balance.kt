/*
 * Holds an account's funds in one currency, as either a credit balance or a current balance.
 * amount and toSnapshot build a new Money from availableFunds and currency on every call. So
 * reserved, credit and deposit never reach amount: with availableFunds 100 and reserved 20, amount
 * is 100.
 */
package account.selection

import app.domain.Money
import app.domain.MonetaryValue
import java.math.BigDecimal

sealed class Balance {
    abstract val accountId: String
    abstract val currency: String
    abstract val availableFunds: BigDecimal
    abstract val reserved: BigDecimal

    val amount: Money
        get() = toSnapshot()

    fun toSnapshot(): Money = MonetaryValue(
        amount = availableFunds,
        currency = currency
    )

    data class CreditBalance(
        override val accountId: String,
        override val currency: String,
        override val availableFunds: BigDecimal,
        override val reserved: BigDecimal,
        val credit: BigDecimal,
        val deposit: BigDecimal
    ) : Balance()

    data class CurrentBalance(
        override val accountId: String,
        override val currency: String,
        override val availableFunds: BigDecimal,
        override val reserved: BigDecimal
    ) : Balance()
}
