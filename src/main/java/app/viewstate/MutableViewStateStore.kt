package app.viewstate

/**
 * The store that a list's plugin routers are handed to: the plugin host (the registry that
 * [app.listplugin.PluginFactory.buildPluginSource] builds and sets as the list store's delegate).
 */
typealias MutableViewStateStore = prilaren.PluginHost
