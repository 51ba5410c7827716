/*
 * Router node for the alias promotion screen. It is built from an interactor, view details and a
 * view manager, and it is also a ScreenView.
 */
package alias2

import app.factories.alias.ScreenView
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class AliasPromotionNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor, viewManager, viewDetails
), ScreenView
