/*
 * Describes the balance-hiding account preference as a list plugin. The returned PluginMetadata
 * gives a fixed key and state value and names BalanceHiddenPreferencePlugin as its router class.
 * It builds content only when its node factory is invoked.
 */
package app.logging.factory

import renvaza.BalanceHiddenBuilder

import app.mellenix.di.BalanceHiddenPreferencePlugin

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata

import kotlin.reflect.KClass

object BalanceHidingFeatureFactory {

    @JvmStatic
    fun createBalanceHidingFeature(
        builder: BalanceHiddenBuilder
    ): PluginMetadata = object : PluginMetadata {
        override val key: String get() {
            return "feature_overview_account_preferences_balance_hiding"
        }

        override val state: Int get() {
            return 125
        }

        override val routerClass: KClass<*> get() {
            return BalanceHiddenPreferencePlugin::class
        }

        // Every invocation reuses the one captured builder: it sets the given store as the
        // listener and then calls build.
        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*> get() {
            return {
                builder.setListener(it).build()
            }
        }
    }
}
