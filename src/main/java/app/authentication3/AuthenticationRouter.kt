/*
 * Shows authentication outcomes by attaching and removing child nodes: a challenge screen for
 * errors and a non-cancelable confirmation dialog for back navigation. showError and navigateBack
 * attach a child only when none of the same kind is present, so repeated calls do not stack
 * duplicates. showProgress removes challenge screens, and showSuccess removes TaggedFlow children.
 */
package app.authentication3

import app.authentication.login.ConfirmationDialogDefaults
import app.challenge.ChallengeActions
import app.challenge.ChallengeInfo
import app.challenge.ChallengeScreen
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import confirmation2.ConfirmationDialogBuilder
import app.factories.authentication.AuthenticationView
import app.router.RouterInteractor
import challenge.ChallengeComponent
import app.architect.Router

class AuthenticationRouter(
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val challengeBuilder: ChallengeComponent,
    private val confirmationDialogListener: Flow,
    private val challengeListener: ChallengeActions,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), AuthenticationView {

    override fun showError(challengeInfo: ChallengeInfo) = withInspectingChildren {
        // The check runs over the current children, so a second error while a challenge screen is
        // shown keeps the existing screen and ignores the new challengeInfo.
        if (any { it is ChallengeScreen }.not()) {
            attachChildNow(
                challengeBuilder
                    .withChallengeInfo(challengeInfo)
                    .withParentNode(challengeListener)
                    .router
            )
        }
    }

    override fun showProgress() {
        removeChildrenIfNow { it is ChallengeScreen }
    }

    override fun showSuccess() {
        removeChildrenIfNow { it is TaggedFlow }
    }

    override fun navigateBack() = withInspectingChildren {
        if (any { it is TaggedFlow }.not()) {
            // The dialog is built non-cancelable, with the default information, and reports to
            // confirmationDialogListener.
            attachChildNow(
                confirmationDialogBuilder
                    .setListener(confirmationDialogListener)
                    .setCancelable(false)
                    .setInformation(
                        ConfirmationDialogDefaults
                    )
                    .router
            )
        }
    }

}
