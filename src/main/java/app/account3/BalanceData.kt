package app.account3

import account.selection.Balance
import java.math.BigDecimal

data class BalanceData(
    val localId: Long? = null,
    val accountId: String,
    val customerId: String,
    val currency: String,
    val availableFunds: BigDecimal,
    val credit: BigDecimal,
    val deposit: BigDecimal,
    val reserved: BigDecimal
) {
    /**
     * Credit above zero gives a CreditBalance carrying credit and deposit. Otherwise it is a
     * CurrentBalance. The comparison ignores scale, so a credit of 0.00 gives a CurrentBalance.
     */
    fun toBalanceItem() = when {
        credit > BigDecimal.ZERO ->
            Balance.CreditBalance(accountId, currency, availableFunds, reserved, credit, deposit)
        else ->
            Balance.CurrentBalance(accountId, currency, availableFunds, reserved)
    }
}

/** The balance row under the name that the account repository's balance query reads it by. */
typealias BalanceWithDatesView = BalanceData
