package torrofen

import app.common.ViewManager
import app.factory.customer.NavigationHost
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds no behaviour of its own; it only combines PrilaRen with NavigationHost.
 */
class CustomerNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : PrilaRen(interactor, viewManager), NavigationHost
