/*
 * A Router built from the given interactor, view manager and view details, exposed as a
 * DiscoveryScreen; the superclass receives viewManager before viewDetails.
 */
package discovery

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.discovery2.DiscoveryScreen
import app.router.RouterInteractor

class DiscoveryRouterImpl(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), DiscoveryScreen
