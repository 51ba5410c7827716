/*
 * Handles the alias-not-found case of alias resolving by attaching an invitation child built from
 * the injected AliasInvitationNodeBuilder. The router's interactor, view manager and view details
 * come from the constructor and go straight to the Router base class. showAliasNotFound is the
 * only behaviour it adds.
 */
package app.di.network2

import alias3.AliasResolvingNavigator
import obnevik.AliasInvitationNodeBuilder
import app.cydetix.ConfirmationListener
import app.cydetix.AliasInvitationMessageView
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class AliasInvitationNode(
    private val aliasInvitationBuilder: AliasInvitationNodeBuilder,
    private val aliasInvitationListener: ConfirmationListener,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AliasResolvingNavigator {

    /**
     * Attaches the invitation child at most once. Repeated not-found calls do nothing while a
     * AliasInvitationMessageView child exists.
     */
    override fun showAliasNotFound() {
        withInspectingChildren {
            if (find { child -> child is AliasInvitationMessageView } == null) {
                // The injected listener is set on the builder right before each build, so the new
                // child always reports to aliasInvitationListener.
                attachChildNow(aliasInvitationBuilder.setListener(aliasInvitationListener).build())
            }
        }
    }
}
