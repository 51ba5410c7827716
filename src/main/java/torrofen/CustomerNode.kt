/*
 * Declares a plugin router that also serves as a navigation host and adds no members of its own.
 */
package torrofen

import app.common.ViewManager
import app.factory.customer.NavigationHost
import app.router.RouterInteractor
import prilaren.PluginRouter

class CustomerNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager), NavigationHost
