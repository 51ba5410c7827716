/*
 * Router for wallet precondition dialogs. It shows a warning listing the unmet preconditions,
 * swaps that warning for the onboarding steps when hideLoading is called, and shows a
 * non-cancelable error dialog on showError. The warning and the error dialog share one
 * confirmation builder and one listener, so the builder's listener, information and cancelable
 * flag are set again before every getRouter.
 */
package wallet.preconditions

import app.architect.Router
import app.common.ViewManager
import confirmation2.ConfirmationDialogRouter
import app.confirmation.Flow as TaggedFlow
import app.navigation.ItemListView
import app.onboarding7.OnboardingViewBuilder
import app.router.RouterInteractor
import app.wallet.PaymentMethodTitleConfig
import app.wallet4.WalletPrecondition
import confirmation2.ConfirmationDialogBuilder
import wallet.onboarding.OnboardingListener

class PreconditionsPresenter constructor(
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val walletOnboardingPreconditionsBuilder: OnboardingViewBuilder,

    private val preconditionsNotSatisfiedConfirmationListener: TaggedFlow,
    private val preconditionsEnablingListener: OnboardingListener,

    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), ItemListView {

  override fun showItems(
      notSatisfiedPreconditions: List<WalletPrecondition>,
      cancelable: Boolean
  ) {
    // The check runs over the current children, so any ConfirmationDialogRouter blocks the
    // warning, including the error dialog attached by showError.
    withInspectingChildren {
      // Show the warning only if no confirmation dialog is attached yet
      if (none { it is ConfirmationDialogRouter }) {
        attachChild(
            confirmationDialogBuilder
                .setListener(preconditionsNotSatisfiedConfirmationListener)
                .setInformation(PreconditionsNotSatisfiedInformation(notSatisfiedPreconditions))
                .setCancelable(cancelable)
                .getRouter()
        )
      }
    }
  }

  override fun hideLoading() {
    // The confirmed warning gives way to the steps it opens (no dialog stays over them).
    removeChildrenIf { it is ConfirmationDialogRouter }
    // The onboarding steps report to preconditionsEnablingListener, not to the listener used by
    // the dialogs.
    attachChild(
        walletOnboardingPreconditionsBuilder
            .setListener(preconditionsEnablingListener)
            .getRouter()
    )
  }

  override fun showError() {
    // Unlike showItems, this attach is not preceded by a check for an existing dialog, and
    // cancelable is always false.
    attachChild(
        confirmationDialogBuilder
            .setListener(preconditionsNotSatisfiedConfirmationListener)
            .setInformation(PaymentMethodTitleConfig)
            .setCancelable(false)
            .getRouter()
    )
  }
}
