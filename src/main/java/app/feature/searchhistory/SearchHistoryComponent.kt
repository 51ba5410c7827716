package app.feature.searchhistory

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import fentera.OverviewSearchHistoryController

interface SearchHistoryComponent : PluginContentFactory<OverviewSearchHistoryController> {

    interface Builder {
        fun build(): SearchHistoryComponent

        /**
         * The list state store is the only input, chained before build.
         */
        fun withStateStore(pluginViewStateStore: ListPluginViewStateStore): Builder

        /** withStateStore under the name the overview's search history builder calls it by. */
        fun setModule(pluginViewStateStore: ListPluginViewStateStore): Builder = withStateStore(pluginViewStateStore)
    }
}
