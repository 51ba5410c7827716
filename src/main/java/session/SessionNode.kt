/*
 * Routes a session between child routers told apart by their type or their interactor's type: a
 * refresh child whose interactor is a SessionObserver, a WalletPaymentScreen child, a
 * login-handling child and the routing child built by the callback from the session module. Each
 * SessionManager call either attaches a child made by one of the injected builders or removes
 * children matched by their interactor's type, while observeChanges and attachAuthenticator only
 * read the current children. invalidate adds the refresh child, scheduleExpiry removes it, and
 * refresh clears everything but that refresh child before attaching a new routing child.
 */
package session

import app.architect.Router
import app.common.ViewManager
import app.di.services.SessionModule
import app.factories.authentication.AuthAction
import app.factories.authentication.AuthenticationStatusLabel
import app.factories.refresh.SessionCallback
import app.factories.refresh.SessionObserver
import app.login.handling.WalletPaymentRouter
import app.login.handling.WalletPaymentScreen
import app.login.handling.WalletPaymentView
import app.login2.LoginHandlingNodeFactory
import app.router.RouterInteractor
import factories.alpha.SessionRefreshComponent
import factory.session.SessionManager
import functional.util.Optional

class SessionNode(
    private val loginHandlingBuilder: LoginHandlingNodeFactory,
    private val sessionRefreshBuilder: SessionRefreshComponent,
    private val sessionModule: SessionModule,
    private val nodeBuildCallback: (SessionModule) -> Router,
    private val sessionRefreshListener: SessionCallback,
    private val loginHandlingListener: WalletPaymentView,
    private val authenticationInput: Optional<AuthAction>,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SessionManager {

    /**
     * Attaches the login-handling router, configured with the stored listener and authentication
     * input, without removing any existing child.
     */
    override fun clearState() {
        attachChildNow(
            this,
            loginHandlingBuilder
                .setListener(loginHandlingListener)
                .setViewState(authenticationInput)
                .router
        )
    }

    /**
     * The block gets the first child that is neither a WalletPaymentScreen nor driven by a
     * SessionObserver, so the refresh child is never handed out.
     */
    override fun observeChanges(block: (Router?) -> Unit) {
        withInspectingChildren {
            // The block also receives null when no child matches
            block(
                firstOrNull { child ->
                    child !is WalletPaymentScreen && child.interactor !is SessionObserver
                }
            )
        }
    }

    override fun refresh() {
        // Children with a SessionObserver interactor are kept, so a refresh in progress stays
        // attached while the routing child is rebuilt from the session module.
        removeChildrenIf { child -> child.interactor !is SessionObserver }
        attachOnlyChildNow(this, nodeBuildCallback(sessionModule))
    }

    override fun scheduleExpiry() {
        removeChildrenIf { child -> child.interactor is SessionObserver }
    }

    override fun invalidate() {
        withInspectingChildren {
            // Builds a refresh router only when no SessionObserver child exists, so repeated calls
            // add nothing.
            // Attached over the session's other children (the navigation), which show again once
            // the refresh is done and scheduleExpiry removes it.
            if (none { child -> child.interactor is SessionObserver })
                attachChildNow(
                    this@SessionNode,
                    sessionRefreshBuilder
                        .setListener(sessionRefreshListener)
                        .router
                )
        }
    }

    /**
     * Forwards the label, even when it is null, to the interactor of the first WalletPaymentScreen
     * child; with no such child nothing happens.
     */
    override fun attachAuthenticator(statusLabel: AuthenticationStatusLabel?) {
        withInspectingChildren {
            (find { child -> child is WalletPaymentScreen }
                ?.interactor as WalletPaymentRouter?)
                ?.routeTo(statusLabel)
        }
    }
}
