package app.components

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/** The top offers list plug-in's component (TopOffersNodeBuilder): the list's view state store as listener. */
interface TopOffersComponent {

    interface ModuleSource {
        fun listener(listener: ListPluginViewStateStore): ModuleSource

        fun build(): PluginContentFactory<*>
    }
}
