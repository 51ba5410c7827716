package search

import app.overview4.EnrichedTransaction

/** A change of the remote search's results: the found transactions and whether older ones remain. */
interface ChangeEvent {

    val transactions: List<EnrichedTransaction>

    val hasMoreOlderTransactionsToLoad: Boolean
}
