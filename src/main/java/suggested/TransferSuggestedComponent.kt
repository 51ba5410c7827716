package suggested

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The suggested payments list plug-in's component (TransferSuggestedBuilder): whether it shows in
 * detailed mode, and the list's view state store as listener.
 */
interface TransferSuggestedComponent {

    interface Builder {
        fun detailedMode(detailedMode: Boolean): Builder

        fun listener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
