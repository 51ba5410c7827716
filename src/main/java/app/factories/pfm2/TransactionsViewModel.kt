/*
 * Exposes account CategoryId lists, QueryState and grouped transactions, with refresh and a
 * millisecond update interval.
 */
package app.factories.pfm2

import app.zenrivia.CategoryId
import b40.o_2

interface TransactionsViewModel {
    fun loadAccounts(): o_2<List<CategoryId>>
    fun observeState(): o_2<QueryState>

    /** observeState as the category selection's presenter reads it. */
    val queryState: o_2<QueryState> get() = observeState()
    fun setUpdateIntervalMillis(interval: Long)
    fun refresh()
    /**
     * Returns a LinkedHashMap, so the groups keep their insertion order.
     */
    fun loadGroupedTransactions(): o_2<LinkedHashMap<CategoryId, List<CategoryId>>>
}
