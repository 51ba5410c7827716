/*
 * Holds search state: it records recent searches as plugin actions, streams the current query and
 * the suggestion lists, and runs a search or clears the history as Completables.
 */
package app.factory.search

import app.overview.pluginlist.ListPluginAction
import app.overview.pluginlist.ListPluginUnmappedData
import io.reactivex.Completable
import io.reactivex.Observable

interface OverviewSearchStore {
    fun addRecentSearch(value: ListPluginAction)

    /**
     * This is a synchronous reset, separate from clearHistory, which reports its completion as a
     * Completable.
     */
    fun clear()

    fun clearHistory(): Completable

    fun getSearchQuery(): Observable<String>

    fun getSuggestions(): Observable<List<ListPluginUnmappedData>>

    fun search(query: String): Completable
}
