/*
 * Drives the biometric login screen by merging interactor streams and view clicks into
 * BiometricViewState. Auth request states become loading flags. Login states that are not Remote
 * become an error that is shown and then cleared after 3.5 seconds. Clicks only call interactor
 * methods. A scan reduces each partial state into a copy of the previous view state, and the
 * result is handed to subscribeViewState.
 */
package app.wiring.core

import app.architect.Presenter
import app.biometric7.LoginState
import app.factories.authentication.AuthState
import app.login.domain.LoginView
import app.wiring.core.BiometricViewState.PartialState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BiometricLoginPresenter(
  private val interactor: LoginView
) : Presenter<BiometricLoginContract, BiometricViewState>() {

  override fun bindView() {
    fun isNotIdle(it: AuthState): Boolean {
      return it != AuthState.Completed
    }

    // Processing turns loading on, while Messages, Failure and Idle turn it off. Completed is
    // filtered out first. Any other state throws, which ends the stream with an error.
    fun toLoadingState(it: AuthState): PartialState.Loading {
      return when (it) {
        AuthState.Processing -> PartialState.Loading(true)
        is AuthState.Messages, is AuthState.Failure, AuthState.Idle -> PartialState.Loading(false)
        else -> throw IllegalStateException("No ViewState for LoginState $it")
      }
    }

    fun isNotCancelled(it: LoginState): Boolean {
      return it !is LoginState.Remote
    }

    // Emits Error at once and Idle after 3500 ms. Because switchMap drops the pending Idle when a
    // newer login state arrives, each new error gets the full delay.
    fun delayedErrorMessage(error: LoginState): Observable<PartialState> {
      return Observable.timer(3500, TimeUnit.MILLISECONDS)
          .map<PartialState> { PartialState.Idle }
          .startWith(PartialState.Error(loginError = error))
    }


    fun onLoginClicked(click: Unit) {
      interactor.resetLoginState()
    }

    fun onCancelClicked(click: Unit) {
      interactor.showLoader()
    }

    // Clicks only trigger interactor side effects and emit no partial state
    val cancelClicks = intent(BiometricLoginContract::observeCancelClicks)
        .doOnNext(::onCancelClicked)
        .ignoreElements()
        .toObservable<PartialState>()

    val loginClicks = intent(BiometricLoginContract::observeLoginClicks)
        .doOnNext(::onLoginClicked)
        .ignoreElements()
        .toObservable<PartialState>()

    val authState = interactor.observeLoginRequest()
        .filter(::isNotIdle)
        .map(::toLoadingState)

    val loginState = interactor.observeLoginState()
        .filter(::isNotCancelled)
        .switchMap(::delayedErrorMessage)

    val viewStates = Observable.merge(
        authState,
        loginState,
        loginClicks,
        cancelClicks
    )
        .scan(BiometricViewState(), this::viewStateReduce)
        .skip(1) // Skip initial state
    subscribeViewState(viewStates)
  }

  private fun viewStateReduce(
    previousState: BiometricViewState,
    partialState: PartialState
  ): BiometricViewState {
    // Loading(true) also clears any shown error, while Loading(false) keeps it. Error and Idle
    // change only the error and leave the loading flag as it was.
    return when (partialState) {
      is PartialState.Loading ->
        if (partialState.loading) {
          previousState.copy(loading = partialState.loading, loginError = null)
        } else {
          previousState.copy(loading = false)
        }
      is PartialState.Error -> previousState.copy(loginError = partialState.loginError)
      PartialState.Idle -> previousState.copy(loginError = null)
    }
  }
}
