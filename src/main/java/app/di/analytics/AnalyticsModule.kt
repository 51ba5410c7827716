package app.di.analytics

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The overview's accounts list (OverviewAccountsBuilder): built for the list plug-in store that
 * shows it, it is the content factory of that plug-in.
 */
interface AnalyticsModule {

    interface Builder {
        fun withListener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
