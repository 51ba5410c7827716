/*
 * Declares a Router that also carries the PromotionPlugin type, handing its interactor, view
 * manager and view details to Router unchanged.
 */
package app.di.checks

import app.architect.Router
import app.obdelin.di.PromotionPlugin
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class BleedingEdgeNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PromotionPlugin
