/*
 * Change event carrying found transactions and whether older ones remain to load; it defaults to
 * an empty list and false.
 */
package search

import app.overview4.EnrichedTransaction

data class OverviewRemoteSearchData(
    override val transactions: List<EnrichedTransaction> = listOf(),
    override val hasMoreOlderTransactionsToLoad: Boolean = false
) : ChangeEvent
