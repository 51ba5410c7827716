/*
 * Turns view clicks and interactor state into view states for the biometric login method screen.
 * Login and cancel clicks call the interactor for their side effects. Login errors and login
 * availability become partial states. All four streams merge into one stream, which is folded into
 * a single view state and bound to the view.
 */
package app.biometric.login

import app.architect.Presenter
import app.authentication2.AuthenticationStateSource
import app.biometric.login.BiometricLoginMethodViewState.PartialState
import app.biometric7.LoginState
import b40.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class BiometricLoginMethodPresenter(private val interactor: AuthenticationStateSource) :
    Presenter<BiometricLoginMethodView, BiometricLoginMethodViewState>() {

    override fun bindIntents() {
        val loginRequestStream = createBinding(ObserveBiometricLoginClicks)
            .Q { handleLoginRequest(it) }
            .s0()
            .K<PartialState>()

        val loginCancellationStream = createBinding(ObserveCancelClicks)
            .Q { handleLoginCancel(it) }
            .s0()
            .K<PartialState>()

        val loginErrorsStream = interactor.observeState()
            .j1 { createLoginErrorStream(it) }

        val loadingStream = interactor.observeLoginAvailable()
            .map { PartialState.Loading(it) }

        val merged = Observable.merge(
            loginRequestStream,
            loginCancellationStream,
            loginErrorsStream,
            loadingStream
        )

        // Folds each partial state into the previous view state, starting from the default;
        // skip(1) drops that seed, so the view gets nothing until a first partial state arrives.
        val viewStateStream = merged
            .scan(BiometricLoginMethodViewState()) { state, partialState ->
                when (partialState) {
                    is PartialState.Loading -> {
                        // Loading true also clears any shown error, while loading false keeps it:
                        // Error(e) then Loading(false) still shows e.
                        if (partialState.loading) {
                            state.copy(loading = true, loginError = null)
                        } else {
                            state.copy(loading = false)
                        }
                    }
                    is PartialState.Error -> {
                        state.copy(loginError = partialState.loginError)
                    }
                    is PartialState.Idle -> {
                        // Idle clears only the error and leaves the loading flag as it was.
                        state.copy(loginError = null)
                    }
                }
            }
            .skip(1)

        bindViewState(this, viewStateStream)
    }

    private fun handleLoginRequest(value: Any) {
        interactor.onAuthenticationCancelled()
    }

    private fun handleLoginCancel(unit: Unit) {
        interactor.finish()
    }

    //show message for 3.5 seconds
    private fun createLoginErrorStream(error: LoginState): ObservableSource<PartialState> {
        // One Error state is built per LoginState received and combined with a 3500 ms timer and
        // an Idle state, which clears the error in the fold.
        val errorState = PartialState.Error(error)
        return Observable
            .u1(3500, TimeUnit.MILLISECONDS)
            .w0<PartialState> { PartialState.Idle }
            .a1(errorState)
    }

}
