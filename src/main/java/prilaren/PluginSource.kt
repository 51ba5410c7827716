package prilaren

/** The plug-in registry under the name that the list plug-in modules return it by. */
typealias PluginSource = PluginRegistry
