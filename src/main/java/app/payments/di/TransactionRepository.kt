/*
 * Declares the reactive source for transactions. refresh returns a Completable, reads are
 * Observable streams keyed by account or transaction ids, and the two writes each return a Single
 * of QueryResult.
 */
package app.payments.di

import app.zenrivia.SplitCategory
import com.belleto.mobile.business.overview.Transaction
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TransactionRepository {

  fun refresh(): Completable

  fun loadTransactions(accountId: String): Observable<List<Transaction>>

  fun loadCategories(accountId: String): Observable<List<SplitCategory>>

  fun observeHidden(accountId: String): Observable<Boolean>

  /**
   * The Optional wrapper lets the stream emit an empty value when no transaction matches the id.
   */
  fun observeTransaction(transactionId: String): Observable<Optional<Transaction>>

  fun updateCategory(transactionId: String, categoryId: String): Single<QueryResult>

  fun loadTransactionsByIds(transactionIds: List<String>): Observable<List<Transaction>>

  fun setViewMode(accountId: String, transactionId: String, mode: TransactionsViewMode): Single<QueryResult>
}
