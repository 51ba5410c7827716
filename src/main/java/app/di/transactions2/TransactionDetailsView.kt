/*
 * A dismissible view that streams a possibly absent enriched transaction and submits pending
 * changes as a query result.
 */
package app.di.transactions2

import app.overview4.EnrichedTransaction
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface TransactionDetailsView : DismissibleView {
    fun observeTransactionDetails(): Observable<Optional<EnrichedTransaction>>

    fun submitChanges(): Single<QueryResult>
}
