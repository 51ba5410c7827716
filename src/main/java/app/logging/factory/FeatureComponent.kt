package app.logging.factory

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

import renvaza.BalanceHiddenController

/**
 * Plugin content factory for BalanceHiddenController, built with a ListPluginViewStateStore
 * module.
 */
interface FeatureComponent : PluginContentFactory<BalanceHiddenController> {
    interface Builder {
        fun build(): FeatureComponent
        fun setModule(module: ListPluginViewStateStore): Builder
    }
}
