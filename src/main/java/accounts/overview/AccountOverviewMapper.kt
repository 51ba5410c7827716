/*
 * Converts an Account into an AccountOverview. The type-specific details depend on the kind of
 * account: savings accounts get goal progress and an optional image, credit balances get their
 * credit amount, and every other account records only whether it has more than one balance. The
 * overview's balance always comes from the account's main balance.
 */
package accounts.overview

import android.net.Uri
import account.selection.Account
import account.selection.Balance
import app.loading.progressPercent

fun Account.toAccountOverview(imageUrl: Uri? = null): AccountOverview {
    val balance = mainBalance
    val id = accountId
    val iban = defaultLabel

    val name = displayName
    val message = when (this) {
        is Account.SavingsAccount -> {
            val savingsGoalAmount = goal?.amount
            val currency = balance.currency
            // The result is null when there is no goal; otherwise progressPercent compares
            // available funds with the goal amount.
            val fulfilledPercent =
                savingsGoalAmount?.let { progressPercent(balance.availableFunds, it) }
            AccountTypeOverview.SavingsOverview(
                savingsGoal = savingsGoalAmount,
                currency = currency,
                savingsFulfillmentPercentage = fulfilledPercent,
                imageUri = imageUrl
            )
        }
        else -> when (val accountBalance = balance) {
            is Balance.CreditBalance -> AccountTypeOverview.CreditOverview(
                credit = accountBalance.credit,
                currency = accountBalance.currency
            )
            else -> {
                // True only for two or more balances: balanceCount 2 gives true, and 1 gives
                // false.
                AccountTypeOverview.RegularOverview(balanceCount > 1)
            }
        }
    }

    return AccountOverview(
        accountId = id,
        iban = iban,
        name = name,
        accountTypeOverview = message,
        balance = BalanceOverview(balance.availableFunds, balance.currency)
    )
}
