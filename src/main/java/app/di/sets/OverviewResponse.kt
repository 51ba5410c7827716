/*
 * Holds the account and transaction page that the fetchAccount queries decode into through
 * OverviewApi.fetchAccount.
 */
package app.di.sets

import com.squareup.moshi.Json
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse

@Json(name = "fetchAccount")
data class OverviewResponse(
    val account: AccountResponse,
    val transactions: TransactionListResponse
)
