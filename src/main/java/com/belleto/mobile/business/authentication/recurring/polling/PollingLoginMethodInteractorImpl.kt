/*
 * Handles the polling login step. startPolling reads the last used credentials and has the router
 * open authentication with them. cancelPolling and observePollingState close the shared
 * authentication view model and expose its states.
 */
package com.belleto.mobile.business.authentication.recurring.polling

import app.factories.authentication.AuthState
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import b40.o_2
import b40.w_2
import app.router.RouterInteractor
import app.router.StreamProvider
import app.cards.presenter.CardsActions
import app.cards.presenter.CardsRouter as PollingLoginMethodRouter
import functional.util.Optional
import functional.util.Some
import util.subscribeOnSuccess

class PollingLoginMethodInteractorImpl(
    private val getLastUsedAuthenticationCredentials: StreamProvider<io.reactivex.Single<Optional<AuthenticationCredentials>>>,
    private val authenticationStream: AuthenticationViewModel
) : RouterInteractor<PollingLoginMethodRouter>(),
    CardsActions {
    override fun startPolling() {
        // Fetched again on every startPolling call, and disposed on destroy.
        getLastUsedAuthenticationCredentials().subscribeOnSuccess {
            val router = requireRouter()
            if (it is Some) {
                // Credentials of any type are forwarded unchanged; only their absence raises an
                // error.
                router.openAuthentication(it.value)
            } else {
                throw IllegalStateException("Cannot execute polling login method if there are no saved credentials")
            }
        }.disposeOnDestroy()
    }

    override fun cancelPolling() {
        // Closes the same view model that observePollingState reads its states from.
        authenticationStream.close()
    }

    override fun observePollingState(): o_2<AuthState> {
        return authenticationStream.states()
    }
}
