/*
 * Routing node for push onboarding that also shows errors. showError mounts an error child built
 * from the given result, and hideErrors takes notification views off again. Analytics are sent
 * through the injected manager, which is exposed as eventBus.
 */
package app.wiring.account

import analytics.AnalyticsManager
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.di.push.ErrorHandlingView
import app.factories.config.PushMessageReceiver
import app.notifications.NotificationCallback
import app.notifications.NotificationView
import app.router.RouterInteractor
import app.wiring.cache.OnboardingErrorNodeBuilder
import functional.util.Either

class PushOnboardingNode(
    private val analyticsManager: AnalyticsManager,
    private val onboardingErrorHandlerBuilder: OnboardingErrorNodeBuilder,
    private val onboardingErrorHandlerListener: NotificationCallback,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ErrorHandlingView, PushMessageReceiver {

    override val eventBus: AnalyticsManager
        get() = analyticsManager

    /**
     * A null result still shows an error, using the generic message from
     * PushOnboardingErrorInformation.
     */
    override fun showError(e: Either<Throwable, List<String>>?) {
        attachOnlyChildNow(onboardingErrorHandlerBuilder
            .setInformation(PushOnboardingErrorInformation(e))
            .setListener(onboardingErrorHandlerListener)
            .getRouter()
        )
    }

    override fun hideErrors() {
        // Removes only children that are notification views; any other children stay attached.
        removeChildrenIfNow { it is NotificationView }
    }
}
