/*
 * Builds a live stream of one transaction's enriched details from the transaction, its split
 * categories and the category map.
 */
package app.di.transactions2

import app.overview4.EnrichedTransaction
import app.router.ResultMapper
import app.zenrivia.SplitCategoriesSource
import functional.util.Optional
import io.reactivex.Observable

class TransactionDetailsProvider(
    private val transactionRepository: TransactionRepository,
    private val pfmCategoryRepository: SplitCategoriesSource
) : ResultMapper<String, Observable<Optional<EnrichedTransaction>>> {

    /**
     * combineLatest emits only after all three sources have emitted once, then combines again on
     * any new value from any of them.
     */
    override fun map(transactionId: String): Observable<Optional<EnrichedTransaction>> =
        Observable.combineLatest(
            transactionRepository.getTransaction(transactionId),
            transactionRepository.getTransactionCategories(transactionId),
            pfmCategoryRepository.getCategoriesById(),
            TransactionDetailsCombiner()
        )
}
