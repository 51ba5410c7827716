package app.components

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The overview's top offers plug-in component (TopOffersNodeBuilder): the listener of the plug-in's
 * list; build gives the plug-in's content.
 */
interface TopOffersComponent {

    interface ModuleSource {
        fun listener(listener: ListPluginViewStateStore): ModuleSource

        fun build(): PluginContentFactory<*>
    }
}
