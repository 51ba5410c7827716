/*
 * Merges a transaction, its split categories and a category map into one enriched transaction, as
 * the combiner of a three-way stream; an absent transaction yields absent.
 */
package app.di.transactions2

import app.overview4.EnrichedTransaction
import app.zenrivia.CategoryId
import app.zenrivia.SplitCategory
import app.zenrivia.enrich
import com.belleto.mobile.business.overview.Transaction
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.functions.Function3

class TransactionDetailsCombiner :
    Function3<Optional<Transaction>, List<SplitCategory>, Map<Long, CategoryId>, Optional<EnrichedTransaction>> {

    override fun apply(
        transaction: Optional<Transaction>,
        splits: List<SplitCategory>,
        categoriesById: Map<Long, CategoryId>
    ): Optional<EnrichedTransaction> = when (transaction) {
        is Some -> {
            val tran = transaction.value
            // A missing category id, or an id that is not in the map, gives a null base category.
            val base = tran.categoryId?.let(categoriesById::get)

            // Empty splits, or any split left without an expense category after enrichment, give
            // null rather than a partial list; for example, three splits with one unmapped yield
            // null.
            val enrichedSplits = splits
                .takeIf(List<SplitCategory>::isNotEmpty)
                ?.map { it.enrich(categoriesById) }
                // check that all expense categories have been mapped
                ?.takeIf { it.all { category -> category.expenseCategory != null } }

            optionalOf(
                EnrichedTransaction(
                    transaction = tran,
                    expenseCategory = base,
                    splitCategories = enrichedSplits
                )
            )
        }

        Absent -> Absent
    }
}
