package j00

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/** The saving methods list plug-in's component builder (SavingMethodsNodeBuilder): the list's view state store as listener. */
interface SavingMethodsComponentBuilder {
    fun withListener(listener: ListPluginViewStateStore): SavingMethodsComponentBuilder

    fun build(): PluginContentFactory<*>
}
