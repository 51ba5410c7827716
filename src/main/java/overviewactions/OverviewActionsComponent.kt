package overviewactions

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import di.cards.OverviewRouter

/**
 * The overview actions' list plug-in in the detailed overview (OverviewActionsNodeBuilder builds
 * it): its router, view type and presenter.
 */
interface OverviewActionsComponent : PluginContentFactory<OverviewRouter> {
    interface Builder {
        fun listener(listener: ListPluginViewStateStore): Builder

        fun build(): OverviewActionsComponent
    }
}
