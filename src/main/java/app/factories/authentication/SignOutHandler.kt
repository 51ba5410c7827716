package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl

object SignOutHandler {

    // Marks the login as in progress once the login stream is subscribed.
    fun onSignOutRequested(interactor: AuthenticationInteractorImpl, disposable: f40.c_2) {
        // Emits Processing, whose isInteractive is false, so interaction is blocked.
        interactor.loginProgressStream.c(AuthState.Processing)
    }
}
