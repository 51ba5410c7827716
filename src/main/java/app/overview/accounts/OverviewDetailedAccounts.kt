/*
 * Accounts list paired with a map from string keys to savings goal image URIs.
 */
package app.overview.accounts

import account.selection.Account
import android.net.Uri

data class OverviewDetailedAccounts(
    val accounts: List<Account>,
    val savingsGoalImages: Map<String, Uri>

)
