/*
 * Manages this router's children to drive onboarding navigation. It attaches a cancel-confirmation
 * dialog built from the injected builder and listener, removes TaggedFlow children to close it,
 * and swaps step routers in and out. Each operation runs inside withInspectingChildren and does
 * nothing when its target is already present, so repeated calls attach no duplicates.
 */
package app.wiring.ads

import app.architect.Router
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import confirmation2.ConfirmationDialogBuilder
import functional.areSame
import app.router.RouterInteractor
import wallet.onboarding.OnboardingRouter
import app.common.ViewManager

open class CancelConfirmationStep(
    private val cancelConfirmationDialogBuilder: ConfirmationDialogBuilder,
    private val cancelConfirmationDialogListener: Flow,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), OnboardingRouter {

    /**
     * The dialog is attached only while no child is a TaggedFlow, and its texts come from
     * OnboardingStepResources.
     */
    override fun toCancelConfirmation() = withInspectingChildren {
        if (!any { it is TaggedFlow }) {
            attachChildNow(
                this@CancelConfirmationStep,
                cancelConfirmationDialogBuilder
                    .setListener(cancelConfirmationDialogListener)
                    .setInformation(OnboardingStepResources)
                    .router
            )
        }
    }

    override fun closeFlow() =
        removeChildrenIfNow(this) { it is TaggedFlow }

    override fun navigateToStep(step: Router, removeBefore: Boolean) {
        withInspectingChildren {
            // A step that is already attached, as judged by areSame, is left alone. In both
            // branches the TaggedFlow children and the step itself survive the removal.
            if (!any { areSame(it, step) }) {
                // removeBefore decides whether the other steps are dropped before or after attaching the new one
                if (removeBefore) {
                    removeChildrenIf { it !is TaggedFlow && it != step }
                    attachChildNow(this@CancelConfirmationStep, step)
                } else {
                    attachChildNow(this@CancelConfirmationStep, step)
                    removeChildrenIf { it !is TaggedFlow && it != step }
                }
            }
        }
    }
}
