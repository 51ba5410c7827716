/*
 * One page of search results with its keyword, the cursor of its last item and a more-to-load
 * flag.
 */
package app.factory.search

import com.belleto.mobile.business.overview.Transaction

/**
 * Every field has a default, so OverviewSearchResult() is an empty page with a null cursor and
 * hasMoreToLoad false.
 */
data class OverviewSearchResult(
    val transactions: List<Transaction> = emptyList(),
    val keyword: String = "",
    val lastCursor: String? = null,
    val hasMoreToLoad: Boolean = false,
)
