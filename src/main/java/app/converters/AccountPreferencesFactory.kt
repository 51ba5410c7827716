/*
 * Wraps an AccountIbankPreferencesBuilder as list-plugin metadata with a fixed key,
 * PreferenceNodeView as router class and a fixed state value.
 */
package app.converters

import account.ibank.preferences.AccountIbankPreferencesBuilder
import app.account2.PreferenceNodeView
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

fun createAccountPreferencesFeature(
    builder: AccountIbankPreferencesBuilder,
): PluginMetadata {
    return object : PluginMetadata {
        override val key: String = "feature_overview_account_preferences_ibank"

        /**
         * The getter returns a new lambda on each read, and each call sets the given store on the
         * shared builder and then builds.
         */
        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = {
                builder
                    .withViewStateStore(it)
                    .build()
            }

        override val routerClass: KClass<*> = PreferenceNodeView::class

        override val state: Int = 75
    }
}
