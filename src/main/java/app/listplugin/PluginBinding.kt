package app.listplugin

/**
 * A plugin binding is a pairing of the plugin metadata and its content factory.
 */
class PluginBinding(
    val pluginMetadata: PluginMetadata,
    val node: PluginContentFactory<*>
)
