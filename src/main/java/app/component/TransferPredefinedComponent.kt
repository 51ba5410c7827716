package app.component

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The predefined payments list plug-in's component (TransferPredefinedNodeBuilder): whether it shows in
 * detailed mode, and the list's view state store as listener.
 */
interface TransferPredefinedComponent {

    interface Builder {
        fun detailedMode(detailedMode: Boolean): Builder

        fun listener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
