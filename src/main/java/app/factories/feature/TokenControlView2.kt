package app.factories.feature

import app.architect.Router
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.common.ViewDetails
import app.common.ViewManager
import app.cards.googlepay.GooglePayTokensView
import confirmation2.ConfirmationDialogBuilder
import app.router.RouterInteractor

/**
 * Routes the token screen's view calls to child routers. refresh removes every TaggedFlow child.
 * verifyDevice attaches a confirmation dialog only when no TaggedFlow child exists, so a second
 * request while one is open does nothing.
 */
class TokenControlView2 (private val confirmationDialogBuilder: ConfirmationDialogBuilder,
                         interactor: RouterInteractor<*>,
                         viewDetails: ViewDetails,
                         viewManager : ViewManager) : Router(interactor, viewManager, viewDetails), GooglePayTokensView {

    override fun refresh() {
        removeChildrenIfNow {
            it is TaggedFlow
        }
    }

    override fun verifyDevice(confirmationCallback: (Boolean) -> Unit) {
        withInspectingChildren {
            // only one confirmation dialog at a time
            if (none { it is TaggedFlow }) {
                // The dialog's listener reports true to the callback on resume and false on pause,
                // and it can report more than once.
                attachChildNow(confirmationDialogBuilder
                    .setInformation(TokenControlResourceIds)
                    .setListener(object : Flow {
                        override fun onResume() {
                            confirmationCallback(true)
                        }

                        override fun onPause() {
                            confirmationCallback(false)
                        }
                    }).buildRouter())
            }
        }
    }
}
