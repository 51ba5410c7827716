/*
 * Fetches one page of an account's transactions for a customer and tags the result with the
 * account and the cursor it was requested with. It can be called through loadPage or handed on as
 * an RxJava Function from cursor to SingleSource.
 */
package transaction.overview

import io.reactivex.SingleSource
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import io.reactivex.functions.Function
import network.GraphQlResult

internal class TransactionPageLoader<T, R>(
  private val service: TransactionRepository,
  private val accountId: String,
  private val customerId: String
) : Function<String, SingleSource<out AccountTransactionsResponse>> {

  // An empty cursor loads the first page, otherwise the page after the cursor
  fun loadPage(endCursor: String): SingleSource<out AccountTransactionsResponse> {
    // The category flag is read on every call, so a change applies from the next page loaded.
    val response = if (endCursor.isEmpty()) {
      service.getTransactionService().fetchAccountTransactions(
        accountId,
        customerId,
        15,
        service.isCategoryEnabledFor()
      )
    } else {
      // Each request passes 15, and this branch also forwards the non-empty cursor.
      service.getTransactionService().fetchAccountTransactionsAfter(
        accountId,
        customerId,
        15,
        endCursor,
        service.isCategoryEnabledFor()
      )
    }
    // The mapper stores endCursor as prevEndCursor, so the response records the cursor it
    // followed, or an empty string for the first page.
    return response.A(TransactionPageMapper(accountId, endCursor))
  }

  /**
   * Same as loadPage, for callers that hold this as a Function.
   */
  override fun apply(t: String): SingleSource<out AccountTransactionsResponse> {
    return loadPage(t)
  }

  /**
   * Captures one call's accountId and cursor, so each result is tagged with its own request's
   * values.
   */
  private class TransactionPageMapper(
    private val accountId: String,
    private val endCursor: String
  ) : Function<GraphQlResult<TransactionListResponse>, AccountTransactionsResponse> {
    override fun apply(it: GraphQlResult<TransactionListResponse>): AccountTransactionsResponse =
      AccountTransactionsResponse(accountId, endCursor, it)
  }
}
