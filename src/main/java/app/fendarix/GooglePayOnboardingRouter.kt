/*
 * On each refresh, builds a Google Pay onboarding node with the navigator as its listener and
 * attaches it under this router, but only when no existing child is a GooglePayOnboardingView.
 */
package app.fendarix

import app.architect.Router
import app.auth.ui.AuthRefreshView
import app.cards.googlepay2.GooglePayNavigator
import app.cards.googlepay2.GooglePayOnboardingView
import app.common.ViewDetails
import app.common.ViewManager
import app.googlepay.GooglePayOnboardingBuilder
import app.router.RouterInteractor

class GooglePayOnboardingRouter(
    private val googlePayOnboardingBuilder: GooglePayOnboardingBuilder,
    private val googlePayOnboardingListener: GooglePayNavigator,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AuthRefreshView {

    override fun refresh() = withChildren {
        // This check stops repeated refresh calls from adding a second onboarding child once one
        // is attached.
        if (none { it is GooglePayOnboardingView }) {
            attachChildNow(
                parent = this@GooglePayOnboardingRouter,
                child = googlePayOnboardingBuilder.setListener(googlePayOnboardingListener).build()
            )
        }
    }
}
