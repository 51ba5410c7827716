package remotesearchdi

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The overview's remote transaction search (RemoteSearchBuilder): built for the list plug-in store
 * that shows its results, it is the content factory of that plug-in.
 */
interface RemoteSearchComponent {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
