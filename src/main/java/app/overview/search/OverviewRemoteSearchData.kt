/*
 * Search result value whose defaults mean an empty list with no older transactions left to load.
 */
package app.overview.search

import com.belleto.mobile.business.overview.Transaction

data class OverviewRemoteSearchData(
    val transactions: List<Transaction> = emptyList(),
    val hasMoreOlderTransactionsToLoad: Boolean = false
)
