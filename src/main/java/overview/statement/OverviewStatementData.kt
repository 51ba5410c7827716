/*
 * Statement list state: the transactions, whether the first query is done, whether older ones
 * remain, and whether search is on.
 */
package overview.statement

import app.overview4.EnrichedTransaction

data class OverviewStatementData(
    val initialQueryDone: Boolean,
    val transactions: List<EnrichedTransaction>,
    val hasMoreOlderTransactionsToLoad: Boolean,
    val searchEnabled: Boolean
)
