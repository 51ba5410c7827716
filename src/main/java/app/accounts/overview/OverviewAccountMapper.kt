/*
 * Turns an Account into its overview row state; only savings accounts carry a goal amount, and all
 * other accounts get null.
 */
package app.accounts.overview

import account.selection.Account

fun Account.toOverviewAccountState(isBalanceHidden: Boolean) = OverviewAccountsViewState(
  id = accountId,
  name = displayName,
  amount = mainBalance.availableFunds,
  currency = mainBalance.currency,
  isBalanceHidden = isBalanceHidden,
  goalAmount = if (this is Account.SavingsAccount) goal?.amount else null
)
