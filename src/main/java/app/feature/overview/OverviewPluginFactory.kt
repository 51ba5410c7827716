/*
 * Wraps an overview node builder in plugin metadata under a fixed key and router class, so the
 * plugin list can build overview content once a listener exists.
 */
package app.feature.overview

import app.factories.alpha.OverviewExpensesNodeBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.tornetia.OverviewExpensesView

/**
 * Factory for overview plugin.
 */
internal object OverviewPluginFactory {
    @JvmStatic
    fun createPlugin(builder: OverviewExpensesNodeBuilder): PluginMetadata =
        object : PluginMetadata {
            override val routerClass = OverviewExpensesView::class
            override val key: String = "feature_overview_expenses"

            // Each call passes its listener to the same captured builder and builds new content
            // from it.
            override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { listener ->
                    builder.withListener(listener).build()
                }

            override val state: Int = 250
        }
}
