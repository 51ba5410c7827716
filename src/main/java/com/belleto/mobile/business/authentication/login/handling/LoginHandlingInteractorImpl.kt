/*
 * Opens a screen on activation, chosen from the optional AuthAction the interactor was built with.
 * Afterwards it passes dismissals and auth-state changes on to the WalletPaymentView it was given.
 * routeTo sends the screen change through the router's onAction call.
 */
package com.belleto.mobile.business.authentication.login.handling

import app.factories.authentication.AuthAction
import app.factories.authentication.AuthStateListener
import auth.AuthenticationExplanation
import auth.LoginState
import app.factories.core3.CustomerProfileRepository
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import app.login.handling.WalletPaymentRouter
import app.login.handling.WalletPaymentScreen
import app.login.handling.WalletPaymentView
import app.login.domain.LoginRouter
import app.router.RouterInteractor

class LoginHandlingInteractorImpl(
    private val localCustomerRepository: CustomerProfileRepository,
    listener: WalletPaymentView,
    private val authenticationInput: Optional<AuthAction>
) : RouterInteractor<WalletPaymentScreen>(),
    WalletPaymentRouter,
    LoginRouter,
    AuthStateListener {

    /**
     * This field and loginStateListener hold the same listener object. This one serves onDismiss,
     * and the other serves onAuthStateChanged.
     */
    private val interactionListener: WalletPaymentView = listener
    private val loginStateListener = listener

    override fun onActivate() {
        with(requireRouter()) {
            // With no input, the error screen opens with no explanation and the stored customer's
            // name.
            when (val authAction = authenticationInput) {
                Absent -> {
                    showError(null, localCustomerRepository.customerName)
                }

                is Some -> {
                    // Each action kind opens a different screen. Only user input also needs the
                    // customer's name.
                    when (val action = authAction.value) {
                        is AuthAction.UserInput      -> {
                            showError(action.explanation, localCustomerRepository.customerName)
                        }

                        is AuthAction.Credentials    -> {
                            // Hands the credentials and their stream to showResult together, with
                            // no customer name.
                            showResult(action.credentials, action.stream)
                        }

                        is AuthAction.Biometrics -> {
                            showAuthentication(action.authenticationResult)
                        }
                    }
                }
            }
        }
    }

    override fun routeTo(label: AuthenticationExplanation?) {
        with(requireRouter()) {
            // routeToScreen runs inside the lambda given to onAction, and a null label is passed
            // through unchanged.
            onAction {
                routeToScreen(label)
            }
        }
    }

    override fun onDismiss() {
        interactionListener.onDismiss()
    }

    override fun onAuthStateChanged(loginState: LoginState) {
        // Forwards each state as it is, with no handling of its own.
        loginStateListener.onAuthStateChanged(loginState)
    }
}
