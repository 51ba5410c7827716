package app.listplugin

import app.architect.Router
import state.StateHolder

/**
 * Generic base interface for plugin content factories.
 */
interface PluginContentFactory<out R : Router> : StateHolder<R> {

    /**
     * A mapping from domain types to their corresponding view holder type and layout.
     */
    val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>>

    /**
     * Produces the [PluginPresenter] to associate with the plugin's view holders.
     */
    fun createRouterBuilder(): PluginPresenter
}
