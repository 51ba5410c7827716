/*
 * Router for the onboarding tour that passes its interactor, view manager and view details to the
 * base Router and also acts as a TourPositionMarker.
 */
package app.wiring.screens

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.onboarding.tour.TourPositionMarker

class OnboardingTourController(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor = interactor,
    viewManager = viewManager,
    view = viewDetails
), TourPositionMarker
