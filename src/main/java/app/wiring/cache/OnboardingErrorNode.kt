package app.wiring.cache

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.notifications.NotificationView
import app.router.RouterInteractor

/**
 * Onboarding error node
 */
class OnboardingErrorNode(
        routerInteractor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager) : Router(routerInteractor, viewManager, viewDetails), NotificationView
