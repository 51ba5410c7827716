/*
 * Drives one search screen through a non-empty list of search plugins and merges their results.
 * Construction registers the plugins, which must assign plugins and pluginNodes before any other
 * member runs. Activation then attaches every plugin router. Queries, searches, history clearing
 * and recent searches are forwarded to each node in pluginNodes. Suggestions from all nodes are
 * tagged with their key and priority, then combined and sorted by priority.
 */
package com.belleto.mobile.business.overview.search

import app.architect.Router
import app.factory.search.OverviewSearchRepository
import app.factory.search.OverviewSearchRouter
import app.factory.search.OverviewSearchStore
import app.factory.search.Refreshable
import app.overview.pluginlist.ListPluginAction
import app.overview.pluginlist.ListPluginUnmappedData
import app.overview.pluginlist.PluginListItem
import app.overview.pluginlist.PluginListView
import app.router.BaseView
import app.router.RouterInteractor
import b40.b_2
import b40.o_2
import io.reactivex.functions.Function
import java.util.Comparator

class OverviewSearchInteractorImpl(
    private val listener: Refreshable,
    private val searchPlugins: List<PluginListItem>
) : RouterInteractor<OverviewSearchRouter>(),
    OverviewSearchStore,
    PluginListView<OverviewSearchRepository>, Refreshable {

    init {
        // An empty list fails construction with IllegalStateException before registerPlugins runs.
        check(searchPlugins.isNotEmpty()) {
            "There must be at least one overview search plugin"
        }

        registerPlugins(searchPlugins)
    }

    override fun addRecentSearch(action: ListPluginAction) {
        pluginNodes.values.forEach { (node, _) ->
            node.addRecentSearch(action)
        }
    }

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var plugins: List<Router>
    /**
     * Each value pairs a node with the priority used to order its suggestions, and the map key
     * becomes the key of that node's ListPluginUnmappedData.
     */
    override lateinit var pluginNodes: Map<String, Pair<OverviewSearchRepository, Int>>

    override fun getSearchQuery(): o_2<String> =
        o_2.A0(pluginNodes.map { (_, indexedPlugin) ->
            val (node, _) = indexedPlugin
            node.searchQuery
        })

    override fun onActivate2() {
        val routerHandler = requireRouter()
        plugins.map(routerHandler::navigateTo)
    }

    override fun getSuggestions(): o_2<List<ListPluginUnmappedData>> =
        o_2.s(pluginNodes.map { (key, indexedPlugin) ->
            val (node, priority) = indexedPlugin

            node.observeState()
                .map(KeyedPluginDataMapper(key, priority))
        }, PluginDataListMapper)

    override fun attachPluginRouter(pluginRouter: BaseView) {
        // The cast throws ClassCastException when the view is not a Router.
        requireRouter().navigateTo(pluginRouter as Router)
    }

    override fun search(input: String): b_2 =
        b_2.u(pluginNodes.map { (_, indexedPlugin) ->
            val (node, _) = indexedPlugin
            node.search(input)
        }).w()

    override fun clearHistory(): b_2 =
        b_2.u(pluginNodes.map { (_, indexedPlugin) ->
            val (node, _) = indexedPlugin
            node.clearHistory()
        }).w()

    override fun clear() {
        listener.clear()
    }

    /**
     * Receives the combined values as one Any, which must be an Array whose elements are
     * ListPluginUnmappedData, as KeyedPluginDataMapper produces; any other input fails a cast.
     */
    companion object PluginDataListMapper : Function<Any, List<ListPluginUnmappedData>> {

        // Orders the combined plugin data by priority.
        private fun combinePluginData(dataArray: Array<Any>): List<ListPluginUnmappedData> {
            // sortedWith is stable, so for priorities 2, 1, 2 the result is 1, 2, 2, and the two
            // 2s keep their array order.
            return dataArray
                .asSequence()
                .map(PluginDataCaster)
                .sortedWith(PluginDataComparator())
                .toList()
        }

        override fun apply(it: Any): List<ListPluginUnmappedData> {
            return combinePluginData(it as Array<Any>)
        }
    }

    private object PluginDataCaster : (Any) -> ListPluginUnmappedData {
        override fun invoke(it: Any): ListPluginUnmappedData {
            return it as ListPluginUnmappedData
        }
    }

    private class PluginDataComparator<T> : Comparator<T> {

        override fun compare(o1: T, o2: T): Int {
            // Priorities are compared in ascending order, so priority 0 sorts before priority 5.
            return compareValues((o1 as ListPluginUnmappedData).priority, (o2 as ListPluginUnmappedData).priority)
        }
    }

    private class KeyedPluginDataMapper(
        private val key: String,
        private val priority: Int
    ) : Function<Any, ListPluginUnmappedData> {

        /**
         * Wraps a node's raw state with its key and priority so the combiner can sort it after
         * merging.
         */
        override fun apply(it: Any) = ListPluginUnmappedData(key, priority, it)
    }
}
