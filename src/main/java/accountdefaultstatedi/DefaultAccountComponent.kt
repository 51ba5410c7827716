package accountdefaultstatedi

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The account default state preference (DefaultAccountBuilder): built for the list plug-in store that
 * shows it, it is the content factory of that plug-in.
 */
interface DefaultAccountComponent {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
