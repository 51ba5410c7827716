/*
 * Declares the overview feature as plugin content for OverviewExpensesRouter, built through a
 * Builder that receives the list listener.
 */
package app.feature.overview

import app.factories.alpha.OverviewExpensesRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface OverviewFeature : PluginContentFactory<OverviewExpensesRouter> {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder
        fun build(): OverviewFeature
    }
}
