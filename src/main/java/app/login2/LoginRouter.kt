/*
 * Routes the login flow by attaching one child node at a time. The password login, authentication
 * and biometric login nodes are each attached through attachOnlyChildNow from their own builder.
 * routeToScreen passes a status label to the attached login screen's interactor. onAction runs a
 * callback only while a login screen child is present.
 */
package app.login2

import app.architect.Router
import app.authentication.login.LoginNodeBuilder as LoginBuilder
import app.authentication3.AuthenticationNodeBuilder
import app.common.ViewManager
import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationStatusLabel
import app.factories.authentication.AuthenticationViewModel
import app.login.domain.LoginRouter as LoginNavigator
import app.login.domain.LoginScreen
import app.login.domain.LoginStatusView
import app.login.handling.WalletPaymentScreen
import app.router.RouterInteractor
import app.wiring.core2.BiometricLoginNodeBuilder as BiometricLoginBuilder
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Optional

class LoginRouter(
    private val loginBuilder: LoginBuilder,
    private val authenticationBuilder: AuthenticationNodeBuilder,
    private val biometricLoginBuilder: BiometricLoginBuilder,
    private val loginListener: LoginNavigator,
    private val authenticationListener: AuthStateListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), WalletPaymentScreen {

    /**
     * This assumes a LoginScreen child is attached and that its interactor is a LoginStatusView.
     * Otherwise the lookup or the cast fails, and no child is attached here to recover.
     */
    override fun routeToScreen(statusLabel: AuthenticationStatusLabel?) = withChildren {
        (first { it is LoginScreen }.interactor as LoginStatusView).showError(statusLabel)
    }

    override fun showError(
        statusLabel: AuthenticationStatusLabel?,
        loggedInCustomerName: Optional<String>
    ) {
        // The status label is passed as the user hint stream, and the logged-in name stays
        // Optional, so an absent name reaches the builder unchanged.
        attachOnlyChildNow(
            parent = this!!,
            child = loginBuilder.setListener(loginListener).setUserHintStream(statusLabel).setLoggedInCustomerName(loggedInCustomerName).router
        )
    }

    override fun showResult(
        credentials: AuthenticationCredentials,
        stream: AuthenticationViewModel
    ) {
        // The authentication node gets the credentials and the view-model stream. It reports
        // through authenticationListener rather than loginListener.
        attachOnlyChildNow(
            parent = this!!,
            child = authenticationBuilder.setListener(authenticationListener).setCredentials(credentials).setAuthenticationStream(stream).router
        )
    }

    override fun showAuthentication(authenticationResult: BiometricResult) {
        // Unlike the other two builders, this one calls build() instead of reading router. It
        // shares loginListener with the password login node.
        attachOnlyChildNow(
            parent = this!!,
            child = biometricLoginBuilder.setAuthenticationResult(authenticationResult).setListener(loginListener).build()
        )
    }

    /**
     * When no LoginScreen child is attached, block is dropped, not queued. For example, a call
     * made while the authentication node is the child does nothing.
     */
    override fun onAction(block: () -> Unit) = withChildren {
        if (any { it is LoginScreen }) block()
    }
}
