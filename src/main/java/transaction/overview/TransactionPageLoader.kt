package transaction.overview

import b40.a0_2
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import io.reactivex.functions.Function
import network.GraphQlResult

internal class TransactionPageLoader<T, R>(
  private val service: TransactionRepository,
  private val accountId: String,
  private val customerId: String
) : Function<String, a0_2<out AccountTransactionsResponse>> {

  // An empty cursor loads the first page, otherwise the page after the cursor
  fun loadPage(endCursor: String): a0_2<out AccountTransactionsResponse> {
    // Both branches request 15 items; keep the two page sizes equal.
    val response = if (endCursor.isEmpty()) {
      service.getTransactionService().fetchAccountTransactions(
        accountId,
        customerId,
        15,
        service.isCategoryEnabledFor()
      )
    } else {
      service.getTransactionService().fetchAccountTransactionsAfter(
        accountId,
        customerId,
        15,
        endCursor,
        service.isCategoryEnabledFor()
      )
    }
    // The mapper keeps the requested cursor, so each response records which page it follows.
    return response.A(TransactionPageMapper(accountId, endCursor))
  }

  /**
   * Same as loadPage, for callers that hold this as a Function.
   */
  override fun apply(t: String): a0_2<out AccountTransactionsResponse> {
    return loadPage(t)
  }

  private class TransactionPageMapper(
    private val accountId: String,
    private val endCursor: String
  ) : Function<GraphQlResult<TransactionListResponse>, AccountTransactionsResponse> {
    override fun apply(it: GraphQlResult<TransactionListResponse>): AccountTransactionsResponse =
      AccountTransactionsResponse(accountId, endCursor, it)
  }
}
