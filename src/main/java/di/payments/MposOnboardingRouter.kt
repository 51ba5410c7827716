/*
 * Declares the MPos onboarding router as a content node built from a router interactor, view
 * details and a view manager.
 */
package di.payments

import app.architect.Router
import app.base.lifecycle.ContentNode
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

internal class MposOnboardingRouter(
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
        ContentNode
