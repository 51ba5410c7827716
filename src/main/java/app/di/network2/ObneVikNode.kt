package app.di.network2

import alias3.AliasResolvingNavigator
import obnevik.ObneVikNodeBuilder
import app.cydetix.ConfirmationListener
import app.cydetix.AliasInvitationMessageView
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class ObneVikNode(
    private val obneVikBuilder: ObneVikNodeBuilder,
    private val obneVikListener: ConfirmationListener,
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
                // The same listener is set on the shared builder before each build.
                attachChildNow(obneVikBuilder.setListener(obneVikListener).build())
            }
        }
    }
}
