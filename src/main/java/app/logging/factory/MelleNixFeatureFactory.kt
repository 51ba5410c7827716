package app.logging.factory

import renvaza.RenvaZaBuilder

import app.mellenix.di.ObdeLinPlugin

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata

import kotlin.reflect.KClass

object MelleNixFeatureFactory {

    /**
     * The returned metadata captures this one builder, so every node factory call reuses it.
     */
    @JvmStatic
    fun createMelleNixFeature(
        builder: RenvaZaBuilder
    ): PluginMetadata = object : PluginMetadata {
        // Constant key for the balance hiding plugin entry.
        override fun getKey(): String {
            return "feature_overview_account_preferences_balance_hiding"
        }

        override fun getState(): Int {
            return 125
        }

        override fun getRouterClass(): KClass<*> {
            return ObdeLinPlugin::class
        }

        // Each call builds a new component and hands the view state store to the builder as its
        // listener.
        override fun getNodeFactory(): (ListPluginViewStateStore) -> PluginContentFactory<*> {
            return {
                builder.setListener(it).build()
            }
        }
    }
}
