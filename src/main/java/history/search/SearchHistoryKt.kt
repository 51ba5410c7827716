/*
 * Builds the list plugin for overview search history and its default renderer list. The plugin
 * reports priority 0, a fixed feature key and the search history scope class, and creates routers
 * through the given builder.
 */
package history.search

import app.overview.history.SearchHistoryScope
import app.architect.Router
import app.settings3.SearchHistoryBuilder
import app.settings3.SearchHistoryItemDelegate
import app.settings3.SearchHistoryMapper
import listplugin.ListPlugin
import listplugin.ListPluginRenderer
import prilaren.PluginHost
import javax.inject.Provider
import kotlin.reflect.KClass

fun createSearchHistory(
    overviewSearchHistoryBuilder: SearchHistoryBuilder,
    rendererProvider: Provider<List<@JvmSuppressWildcards ListPluginRenderer<*>>>
): ListPlugin {
    return object : ListPlugin {
        override val priority: Int = 0

        override val key: String = "feature_overview_search_history"

        /**
         * Returns the provider itself, so the renderer list is fetched only when a caller asks for
         * it.
         */
        override val renderers: Provider<List<@JvmSuppressWildcards ListPluginRenderer<*>>> = rendererProvider

        override val mappedData: SearchHistoryMapper = SearchHistoryMapper

        override val routerClass: KClass<*> = SearchHistoryScope::class

        /**
         * The PluginHost argument is ignored; each invocation calls build() on the shared builder.
         */
        override fun createRouterBuilder(): (PluginHost) -> Router = {
                overviewSearchHistoryBuilder.build()
            }
    }
}

fun defaultRenderers(): List<ListPluginRenderer<*>> {
    return listOf(
        SearchHistoryItemDelegate
    )
}
