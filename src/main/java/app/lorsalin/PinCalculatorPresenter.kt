/*
 * Turns the pin calculator view's intents and the login interactor's state into a stream of
 * PinCalculatorViewState bound to the view. User id edits, submits and cancel clicks only run side
 * effects on the shared user id holder and the interactor, while login progress and form contents
 * become partial states. All five streams are merged and folded by scan into one view state.
 */
package app.lorsalin

import app.architect.Presenter
import app.authentication.login.UserIdHolder
import app.factories.authentication.AuthState as LoginState
import app.login.domain.LoginView
import app.lorsalin.PinCalculatorViewState.PartialState
import com.belleto.mobile.business.authentication.login.LoginMethod
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class PinCalculatorPresenter(
  private val interactor: LoginView,
  private val commonUserIdStream: UserIdHolder
) : Presenter<PinCalculatorView, PinCalculatorViewState>() {

  override fun bindIntents() {
    // Each user id typed in the view goes to the shared holder, which feeds back into formStream
    // below; ignoreElements keeps these events out of the state.
    val postUserIdToCommonStream = action(PinCalculatorView::observeUserId).doOnNext {
      commonUserIdStream.emitUserId(it)
    }.ignoreElements().toObservable<PartialState>()

    val loginStream = action(PinCalculatorView::submitForm).doOnNext {
      interactor.login(it.first, it.second, LoginMethod.PIN_CALCULATOR)
    }.ignoreElements().toObservable<PartialState>()

    // Completed is dropped before the when, so it leaves isLoading as it was; any other unmatched
    // state throws.
    val loginProgressStream = interactor.observeLoginRequest()
        .filter { it != LoginState.Completed }
        .map {
          return@map when (it) {
            LoginState.Processing -> PartialState.LoadingState
            is LoginState.Idle, is LoginState.Messages, is LoginState.Failure -> PartialState.IdleState
            else -> throw IllegalStateException("No ViewState for LoginState $it")
          }
        }

    val loginCancellationStream = action(PinCalculatorView::observeCancelClicks).doOnNext { interactor.showLoader() }
        .ignoreElements()
        .toObservable<PartialState>()

    // Starts from the saved user id, which later ids from the holder replace, with repeats
    // dropped. Example: saved id "ab" and no pin yet give Form("ab", isFormSubmittable("ab", "",
    // PIN_CALCULATOR)).
    val formStream = interactor.getSavedCredentials(LoginMethod.PIN_CALCULATOR).flatMapObservable { (_, savedUserId) ->
      val userIdStream = commonUserIdStream.observeUserId().startWith(savedUserId).distinctUntilChanged()

      // the pin calculator has no saved pin code to start with
      val pinCodeStream = action(PinCalculatorView::observePinCode).startWith("")
          .distinctUntilChanged()

      Observables.combineLatest(userIdStream, pinCodeStream)
          .map {
            val userId = it.first
            val pinCode = it.second

            return@map PartialState.Form(userId, interactor.isFormSubmittable(userId, pinCode, LoginMethod.PIN_CALCULATOR))
          }
    }

    val stream = Observable.mergeArray(postUserIdToCommonStream, loginStream, loginProgressStream, loginCancellationStream, formStream)

    // skip(1) drops the empty seed state, so the view first sees a state built from real input.
    val observable = stream.scan(PinCalculatorViewState()) { previous, input ->
      return@scan when (input) {
        is PartialState.Form -> previous.copy(userId = input.userId, isFormSubmittable = input.isFormSubmittable)
        PartialState.LoadingState -> previous.copy(isLoading = true)
        PartialState.IdleState -> previous.copy(isLoading = false)
      }
    }.skip(1)

    bindViewState(observable)
  }
}
