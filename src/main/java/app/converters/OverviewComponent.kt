/*
 * Content factory over AccountIbankPreferencesNavigator, whose builder takes a
 * ListPluginViewStateStore and then creates the component in build.
 */
package app.converters

import account.ibank.preferences.AccountIbankPreferencesNavigator
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface OverviewComponent : PluginContentFactory<AccountIbankPreferencesNavigator> {

    interface OverviewComponentBuilder {

        /**
         * Returns the builder, so a call can chain straight into build.
         */
        fun withViewStateStore(viewStateStore: ListPluginViewStateStore): OverviewComponentBuilder

        fun build(): OverviewComponent

        /** withViewStateStore under the name that AccountIbankPreferencesBuilder calls. */
        fun listener(viewStateStore: ListPluginViewStateStore): OverviewComponentBuilder = withViewStateStore(viewStateStore)
    }
}
