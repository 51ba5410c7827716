/*
 * Switches this router's only child between a PIN entry node and an onboarding intro node on
 * lifecycle callbacks: onStart attaches PIN entry and onStop attaches the intro. Each attach is
 * skipped when a child of that kind is already present, so repeated callbacks don't rebuild the
 * child.
 */
package app.brivevex

import app.architect.Router
import app.biometric.pinentry.PinEntryNodeBuilder
import app.common.ViewManager
import app.contract.Presenter
import app.di.flows.PinOnboardingIntroBuilder
import app.navigation3.NavigationListener
import app.navigation3.NavigationScreen
import app.pin.Dismissible
import app.pin.PinEntryRouter
import app.router.RouterInteractor

/**
 * Handles PIN onboarding.
 */
class PinOnboardingNode(
    private val pinOnboardingIntroBuilder: PinOnboardingIntroBuilder,
    private val pinEntryBuilder: PinEntryNodeBuilder,
    private val pinOnboardingIntroListener: NavigationListener,
    private val pinEntryListener: Dismissible,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), Presenter {

    override fun onStart() {
        withChildren { children ->
            if (children.none { it is PinEntryRouter }) {
                // The listener is set on the builder right before each build, so the built node
                // always gets the listener held by this node.
                attachOnlyChildNow(this@PinOnboardingNode, pinEntryBuilder.setListener(pinEntryListener).build())
            }
        }
    }

    override fun onStop() {
        withChildren { children ->
            if (children.none { it is NavigationScreen }) {
                attachOnlyChildNow(
                    this@PinOnboardingNode,
                    pinOnboardingIntroBuilder.setListener(pinOnboardingIntroListener).build()
                )
            }
        }
    }
}
