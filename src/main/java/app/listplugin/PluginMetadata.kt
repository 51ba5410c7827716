package app.listplugin

import app.architect.Router
import prilaren.Plugin
import prilaren.PluginHost

/**
 * The default createRouterBuilder throws. List plugins reach the router through
 * PluginFactory.buildPluginSource, which wraps each binding in its own Plugin.
 */
interface PluginMetadata : Plugin {

    /**
     * Key used to check whether the plugin is enabled.
     */
    val key: String

    /**
     * An integer that represents priority.
     */
    val state: Int

    /**
     * Content factory which creates all relevant view types and the presenter for this plugin.
     */
    val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>

    /**
     * This method should not be called on list plugins
     */
    override fun createRouterBuilder(): (PluginHost) -> Router =
        throw IllegalStateException("List plugin cannot be used directly with PluginBuilder consumers. Convert to Plugin is needed")
}
