/*
 * Carries a fetched page response together with the edges selected from it and a flag marking them
 * as initial transactions.
 */
package transaction.overview

import com.belleto.mobile.data.overview.transaction.TransactionEdge
import com.belleto.mobile.data.overview.transaction.TransactionListResponse

data class PersistablePageInfo(
  val selectedTransactions: List<TransactionEdge>,
  val areInitialTransactions: Boolean,
  val transactionListResponse: TransactionListResponse
)
