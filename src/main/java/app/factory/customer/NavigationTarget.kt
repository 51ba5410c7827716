package app.factory.customer

import prilaren.PrilaRenProvider

/**
 * Marker type that only inherits the router provider contract.
 */
interface NavigationTarget : PrilaRenProvider
