/*
 * Router node for the savings intro screen, passing interactor, view details and view manager to
 * Router as a ScreenRouter.
 */
package app.prisadex

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common.navigation.ScreenRouter
import app.router.RouterInteractor

class SavingsIntroNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor = interactor,
    viewManager = viewManager,
    view = viewDetails
), ScreenRouter
