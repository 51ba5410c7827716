/*
 * Router that shows onboarding errors by attaching an error node built from the error information
 * and the notification callback. When errors are hidden, it removes notification children.
 */
package pfm.onboarding

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.di.overview.ErrorView
import app.notifications.NotificationCallback
import app.notifications.NotificationView
import app.router.RouterInteractor
import app.wiring.cache.OnboardingErrorNodeBuilder
import functional.util.Either

class PfmOnboardingErrorPresenter(
    private val onboardingErrorHandlerBuilder: OnboardingErrorNodeBuilder,
    private val onboardingErrorHandlerListener: NotificationCallback,

    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ErrorView {

  /**
   * Each call builds and attaches a new child; no existing error child is removed first.
   */
  override fun showErrors(error: Either<Throwable, List<String>>) {
    attachChild(
        onboardingErrorHandlerBuilder
            .setInformation(PfmInitialOnboardingErrorInformation(error))
            .setListener(onboardingErrorHandlerListener)
            .getRouter()
    )
  }

  override fun hideErrors() {
    // Only children that are NotificationView are removed; all other children stay attached.
    removeChildrenIf { it is NotificationView }
  }
}
