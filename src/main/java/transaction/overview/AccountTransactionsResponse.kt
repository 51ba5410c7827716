/*
 * Pairs one fetched page result with its account and the cursor it was requested with, which is
 * empty for the first page.
 */
package transaction.overview

import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import network.GraphQlResult

data class AccountTransactionsResponse(
  val accountId: String,
  val prevEndCursor: String,
  val transactionListResponse: GraphQlResult<TransactionListResponse>
)
