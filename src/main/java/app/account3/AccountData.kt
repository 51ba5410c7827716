/*
 * Holds one account's fields for local storage. localId, the savings goal fields and
 * isRoundupEnabled default to null, so they may be omitted.
 */
package app.account3

import com.belleto.mobile.data.account.AccountType

import java.math.BigDecimal

data class AccountData(
    val localId: Long? = null,
    val accountId: String,
    val customerId: String,
    val iban: String,
    val alias: String?,
    val isDefault: Boolean,
    val type: AccountType,
    val mainCurrency: String,
    val ordering: Int?,
    @get:JvmName("isPaymentAllowed") val paymentAllowed: Boolean,
    val savingsGoalDescription: String? = null,
    val savingsGoalAmount: BigDecimal? = null,
    val isRoundupEnabled: Boolean? = null
)
