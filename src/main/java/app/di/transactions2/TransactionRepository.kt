/*
 * Data access for a transaction: streams of the transaction, possibly absent, and its split
 * categories, plus a one-shot category update returning a query result.
 */
package app.di.transactions2

import app.zenrivia.SplitCategory
import com.belleto.mobile.business.overview.Transaction
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface TransactionRepository {
    fun getTransaction(transactionId: String): Observable<Optional<Transaction>>
    fun getTransactionCategories(transactionId: String): Observable<List<SplitCategory>>

    fun updateCategory(transactionId: String, categoryId: String): Single<QueryResult>
}
