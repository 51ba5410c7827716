/*
 * Drives the polling login screen by turning authentication polling states into view states, while
 * login and cancel clicks start or cancel polling as side effects. Auth states are mapped to
 * partial actions, merged with the click streams and folded by a reducer into one view state that
 * is pushed to the view. Error actions are followed by a delayed Cancel, which clears the shown
 * message again.
 */
package app.di.providers

import app.architect.Presenter as AbstractPresenter
import app.cards.presenter.CardsActions
import app.common2.FailureMapper
import app.common2.ViewStateHelper
import app.di.providers.PollingLoginMethodViewState.PollingLoginAction as PartialState
import app.factories.authentication.AuthState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class PollingLoginPresenter(
  private val interactor: CardsActions,
) : AbstractPresenter<PollingLoginEvents, PollingLoginMethodViewState>() {

  /**
   * Clicks produce no partial states: ignoreElements keeps only their side effects, and
   * toObservable retypes the empty stream so it can be merged.
   */
  override fun bindIntents() {
    val cancelClickAction = createBinding(PollingLoginEvents::observeCancelClicks)
      .doOnNext(::onCancelClicked)
      .ignoreElements()
      .toObservable<PartialState>()

    val loginClickAction = createBinding(PollingLoginEvents::observeLoginClicks)
      .doOnNext(::onLoginClicked)
      .ignoreElements()
      .toObservable<PartialState>()

    // Completed is dropped before mapping because mapLoginState throws for it; switchMap disposes
    // a pending clear timer when a newer state arrives, so an old Cancel does not fire after it.
    val stateAction = interactor.observePollingState()
      .filter { it != AuthState.Completed }
      .switchMap(Companion::mapLoginState)

    // skip(1) drops the seed that scan emits first, so the view first renders on the first real
    // action.
    val viewState = Observable.merge(stateAction, cancelClickAction, loginClickAction)
      .scan(PollingLoginMethodViewState(), ::viewStateReduce)
      .skip(1)

    bindViewState(viewState)
  }

  private fun onCancelClicked(unit: Unit) {
    interactor.cancelPolling()
  }

  private fun onLoginClicked(unit: Unit) {
    interactor.startPolling()
  }

  private fun viewStateReduce(
    previousState: PollingLoginMethodViewState,
    partialState: PartialState
  ): PollingLoginMethodViewState = when (partialState) {
    // Dismiss marks loading and clears any message or fatal error, whereas Cancel clears them
    // without touching isLoading.
    PartialState.Dismiss -> previousState.copy(isLoading = true, message = null, title = null, fatalError = null)

    PartialState.Retry -> previousState.copy(isLoading = false)

    is PartialState.ShowError -> previousState.copy(
      isLoading = false,
      message = partialState.message,
      title = partialState.title
    )

    is PartialState.ShowFatalError -> previousState.copy(isLoading = false, fatalError = partialState.error)

    PartialState.Cancel -> previousState.copy(message = null, title = null, fatalError = null)
  }

  companion object {

    private fun mapLoginState(loginState: AuthState): Observable<PartialState> {
      val action = when (loginState) {
        AuthState.Processing -> PartialState.Dismiss

        AuthState.Idle -> PartialState.Retry

        is AuthState.Messages -> ViewStateHelper.splitMessages(loginState.messages)
          .let { PartialState.ShowError(it.first, it.second) }

        is AuthState.Failure -> FailureMapper
          .toFailure(loginState.error)
          .let(PartialState::ShowFatalError)

        else -> throw IllegalStateException("No ViewState for LoginState $loginState")
      }

      // Messages stay visible for a while and are then cleared again
      return if (action is PartialState.ShowFatalError || action is PartialState.ShowError) {
        // For example, ShowError is emitted at once and Cancel 3500 ms later, unless switchMap
        // replaces this stream first.
        Observable.timer(3500L, TimeUnit.MILLISECONDS)
          .map<PartialState> { PartialState.Cancel }
          .startWith(action)
      } else {
        Observable.just(action)
      }
    }
  }
}
