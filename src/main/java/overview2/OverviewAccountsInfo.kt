/*
 * Pairs the account list with a hidden-balance flag for each account id.
 */
package overview2

import account.selection.Account

data class OverviewAccountsInfo(
    val accounts: List<Account>,
    val accountHiddenBalances: Map<String, Boolean>
)
