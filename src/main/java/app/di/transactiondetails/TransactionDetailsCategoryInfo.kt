/*
 * Holds a transaction's main category and split categories; either may be null.
 */
package app.di.transactiondetails

import app.zenrivia.CategoryId
import app.zenrivia.EnrichedSplitCategory

data class TransactionDetailsCategoryInfo(
    val mainCategory: CategoryId? = null,
    val splitCategories: List<EnrichedSplitCategory>? = null
)
