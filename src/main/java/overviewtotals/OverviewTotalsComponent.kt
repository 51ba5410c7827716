package overviewtotals

import app.di.auth2.TotalsRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The overview totals' list plug-in in the combined overview (OverviewTotalsNodeBuilder builds it):
 * its router, view type and presenter.
 */
interface OverviewTotalsComponent : PluginContentFactory<TotalsRouter> {
    interface ComponentBuilder {
        fun listener(listener: ListPluginViewStateStore): ComponentBuilder

        fun build(): OverviewTotalsComponent
    }
}
