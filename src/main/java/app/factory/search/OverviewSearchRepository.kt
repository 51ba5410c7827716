/*
 * Search node that records recent searches and runs a search as a Completable; the query stream
 * and history clearing have defaults that emit nothing and complete at once.
 */
package app.factory.search

import app.overview.pluginlist.ListPluginAction
import app.overview.pluginlist.ObservablePluginNode
import io.reactivex.Completable
import io.reactivex.Observable

interface OverviewSearchRepository : ObservablePluginNode {
    fun addRecentSearch(value: ListPluginAction)

    /**
     * The default is an empty Observable that completes without emitting, so implementations that
     * track a query override it.
     */
    val searchQuery: Observable<String>
        get() = Observable.empty()

    fun search(query: String): Completable

    /**
     * The default completes immediately and does nothing else.
     */
    fun clearHistory(): Completable {
        return Completable.complete()
    }
}
