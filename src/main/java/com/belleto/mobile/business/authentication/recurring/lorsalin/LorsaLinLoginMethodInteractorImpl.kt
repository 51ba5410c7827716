/*
 * Handles the pin calculator login step. It checks typed input by length, rebuilds the last used
 * credentials with a new password and hands them to the router as state. Close and status requests
 * go through to the shared authentication view model.
 */
package com.belleto.mobile.business.authentication.recurring.lorsalin

import app.factories.authentication.AuthState
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import b40.o_2
import b40.w_2
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wiring.authentication.StateScreenContract as PinCalculatorLoginMethodRouter
import app.wiring.authentication.ScreenContract
import functional.util.Optional
import functional.util.Some
import util.subscribeOnSuccess

class LorsaLinLoginMethodInteractorImpl(
    private val getLastUsedAuthenticationCredentials: StreamProvider<w_2<Optional<AuthenticationCredentials>>>,
    private val authenticationStream: AuthenticationViewModel
) : RouterInteractor<PinCalculatorLoginMethodRouter>(),
    ScreenContract {
    override fun isValidInput(input: String): Boolean {
        // Checks length only, not characters: "12345678" passes, while a 7 or 9 character string
        // fails.
        return input.length == 8
    }

    override fun showError(password: String) {
        // Reads the last used credentials again on each call, and keeps the subscription until
        // destroy.
        getLastUsedAuthenticationCredentials().subscribeOnSuccess {
            return@subscribeOnSuccess if (it is Some) {
                when (val credentials = it.value) {
                    is AuthenticationCredentials.PinCalculatorCredentials -> {
                        // Only pin calculator credentials are accepted; the copy keeps every other
                        // field and replaces just the password.
                        requireRouter().setState(credentials.copy(password = password))
                    }

                    else -> throw IllegalStateException("Cannot execute pin calc login method for $credentials")
                }
            } else {
                throw IllegalStateException("Cannot execute pin calc login method if there are no saved credentials")
            }
        }.disposeOnDestroy()
    }

    override fun close() {
        authenticationStream.close()
    }

    override fun observeStatus(): o_2<AuthState> {
        return authenticationStream.states()
    }
}
