/*
 * Router for the privacy settings screen, built from an interactor, view details and a view
 * manager. Through getNotifier it also exposes the flow execution source it was given, for jump
 * node events.
 */
package app.providers.sixth

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.root.RootInteractor
import app.router.RouterInteractor
import onboarding.SettingsScreen

class PrivacySettingsNode(
        private val flowManager: FlowExecutionSource<RootInteractor>,
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), SettingsScreen, JumpNodeEvents {

    override fun getNotifier(): FlowExecutionSource<RootInteractor> {
        return flowManager
    }
}
