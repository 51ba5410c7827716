/*
 * A router that, on each refresh, makes sure a pin onboarding node is its child, building one with
 * the given listener only when none is attached.
 */
package app.pinstatus

import app.architect.Router
import app.common.ViewManager
import app.contract.Listener
import app.brivevex.PinOnboardingNode
import app.pin2.RefreshableView
import app.brivevex.PinOnboardingNodeBuilder
import app.router.RouterInteractor

class PinOnboardingRouter(
    private val pinOnboardingBuilder: PinOnboardingNodeBuilder,
    private val pinOnboardingListener: Listener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), RefreshableView {

    override fun refresh() = withChildren {
        // An attached node is kept, so repeated refreshes neither rebuild it nor reset its state.
        if (none { it is PinOnboardingNode }) {
            attachOnlyChildNow(
                parent = this@PinOnboardingRouter,
                child = pinOnboardingBuilder.setListener(pinOnboardingListener).build()
            )
        }
    }
}
