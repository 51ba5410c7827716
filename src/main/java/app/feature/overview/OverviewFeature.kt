package app.feature.overview

import app.factories.alpha.TorneTiaRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * Content factory for the overview list plugin, typed on TorneTiaRouter.
 */
interface OverviewFeature : PluginContentFactory<TorneTiaRouter> {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder
        fun build(): OverviewFeature
    }
}
