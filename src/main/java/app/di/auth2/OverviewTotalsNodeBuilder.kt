/*
 * Creates the overview totals plugin content from the component builder. withListener must be
 * called before build, which otherwise throws IllegalArgumentException. Calling withListener again
 * replaces the stored listener, and it returns the builder so calls can be chained.
 */
package app.di.auth2

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import overviewtotals.OverviewTotalsComponent

internal class OverviewTotalsNodeBuilder(
    private val componentBuilder: OverviewTotalsComponent.ComponentBuilder
) {

    private var listener: ListPluginViewStateStore? = null

    fun withListener(listener: ListPluginViewStateStore): OverviewTotalsNodeBuilder {
        this.listener = listener
        return this
    }

    fun build(): PluginContentFactory<*> =
        (listener ?: throw IllegalArgumentException("Cannot build overview totals node without a listener"))
            .run {
                componentBuilder.listener(this).build()
            }
}
