package prilaren

// Same as Plugin but it also has an unique ID, which is used for feature flags
interface PluginWithId : Plugin {

    /**
     * createPluginRegistry keeps the plugin only if this id is enabled.
     */
    val pluginId: String
}
