/*
 * Router subclass that passes interactor, view manager and view details to Router and implements
 * BaseScreen.
 */
package app.settings2

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factory.onboarding.BaseScreen
import app.router.RouterInteractor

class OnboardingLoadingNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), BaseScreen
