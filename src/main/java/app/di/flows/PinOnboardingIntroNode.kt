/*
 * Router for the pin onboarding intro screen, built with view details and also typed as a
 * NavigationScreen.
 */
package app.di.flows

import app.common.ViewDetails
import app.common.ViewManager
import app.navigation3.NavigationScreen
import app.router.RouterInteractor
import app.architect.Router

class PinOnboardingIntroNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), NavigationScreen
