/*
 * Wraps the feature builder so that a ListPluginViewStateStore must be passed to withListener
 * before build is called. Calling build without one throws IllegalArgumentException.
 */
package app.factories.alpha

import app.feature.overview.OverviewFeature
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

internal class OverviewExpensesNodeBuilder(private val componentBuilder: OverviewFeature.Builder) {

    /**
     * Stays null until withListener runs, and a later call replaces it.
     */
    private var listener: ListPluginViewStateStore? = null

    fun withListener(listener: ListPluginViewStateStore): OverviewExpensesNodeBuilder = apply {
        this.listener = listener
    }

    fun build(): PluginContentFactory<*> = componentBuilder
            .setListener(listener
                    ?: throw IllegalArgumentException("Cannot build overview expenses node without a listener"))
            .build()
}
