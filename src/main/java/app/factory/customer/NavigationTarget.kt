package app.factory.customer

import prilaren.PluginRouterProvider

/**
 * Marker type that only inherits the router provider contract.
 */
interface NavigationTarget : PluginRouterProvider

/** The selected customer's background node under the name that the internet bank jump gives it. */
typealias SelectedCustomerBackgroundNode = NavigationTarget
