package app.feature.accountpreferences

import app.accountalias.AccountAliasInputDialogPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface AccountPreferencesComponent : PluginContentFactory<AccountAliasInputDialogPresenter>{

    interface Builder {
        fun build() : AccountPreferencesComponent

        /**
         * The list state store is the only input, chained before build.
         */
        fun withStateStore(listPluginViewStateStore: ListPluginViewStateStore) : Builder

        /** withStateStore under the name that the alias preference's node builder calls it by. */
        fun listener(listPluginViewStateStore: ListPluginViewStateStore): Builder = withStateStore(listPluginViewStateStore)
    }
}
