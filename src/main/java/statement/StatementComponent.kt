/*
 * Declares an internal plugin content factory for OverviewNavigator. Its builder takes a
 * ListPluginViewStateStore through setRouter, and build then returns the component.
 */
package statement

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.overview6.OverviewNavigator

internal interface StatementComponent : PluginContentFactory<OverviewNavigator> {

    interface Builder {

        fun setRouter(store: ListPluginViewStateStore): Builder

        fun build(): StatementComponent
    }
}
