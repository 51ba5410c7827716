package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl

object SignOutHandler {

    // Marks the login as in progress once the login stream is subscribed.
    fun onSignOutRequested(interactor: AuthenticationInteractorImpl, disposable: io.reactivex.disposables.Disposable) {
        // Emits Processing, whose isInteractive is false, so interaction is blocked.
        interactor.loginProgressStream.c(AuthState.Processing)
    }

    /** The handler as the login stream's subscribe callback (doOnSubscribe). */
    operator fun invoke(interactor: AuthenticationInteractorImpl) =
        io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> { onSignOutRequested(interactor, it) }
}
