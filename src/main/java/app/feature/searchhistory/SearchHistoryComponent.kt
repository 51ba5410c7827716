package app.feature.searchhistory

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import fentera.FenteRaController

interface SearchHistoryComponent : PluginContentFactory<FenteRaController> {

    interface Builder {
        fun build(): SearchHistoryComponent

        /**
         * The list state store is the only input, chained before build.
         */
        fun withStateStore(pluginViewStateStore: ListPluginViewStateStore): Builder
    }
}
