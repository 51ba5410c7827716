/*
 * Collects a listener and then builds the accounts content factory. setListener must be called
 * before build, or build throws.
 */
package app.accounts.overview

import app.di.analytics.AnalyticsModule
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class OverviewAccountsBuilder internal constructor(
    private val componentBuilder: AnalyticsModule.Builder
) {
    private var listener: ListPluginViewStateStore? = null

    fun build(): PluginContentFactory<*> {
        val listener = listener
            ?: throw IllegalArgumentException("Cannot build overview accounts node without a listener")
        // The stored listener is copied into a local value, so the null check above covers this
        // call.
        return componentBuilder.withListener(listener).build()
    }

    fun setListener(listener: ListPluginViewStateStore): OverviewAccountsBuilder {
        this.listener = listener
        return this
    }
}
