package app.logging.factory

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

import renvaza.RenvaZaController

/**
 * Plugin content factory for RenvaZaController, built with a ListPluginViewStateStore
 * module.
 */
interface FeatureComponent : PluginContentFactory<RenvaZaController> {
    interface Builder {
        fun build(): FeatureComponent
        fun setModule(module: ListPluginViewStateStore): Builder
    }
}
