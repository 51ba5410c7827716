package prilaren

/**
 * A router's contract as its views see it: the plugin container that PluginRouter implements.
 */
typealias Router = PluginContainer
