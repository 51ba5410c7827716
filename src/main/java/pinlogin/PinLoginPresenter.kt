/*
 * Runs the PIN login screen by turning view actions into side effects: it shares the typed user
 * id, starts login and reacts to cancel clicks. Login progress from the interactor and form checks
 * seeded with saved credentials are mapped to partial states. All streams are merged, and the
 * reducer folds them into a full PinViewState that is bound to the view. The side-effect streams
 * add no states to the merge.
 */
package pinlogin

import app.architect.Presenter
import app.factories.authentication.AuthState
import com.belleto.mobile.business.authentication.login.LoginMethod
import app.login.domain.LoginView
import app.login.domain.SavedLoginInfo
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.authentication.login.UserIdHolder

class PinLoginPresenter(
    private val interactor: LoginView,
    private val commonUserIdStream: UserIdHolder
) : Presenter<PinView, PinViewState>() {

    override fun bindActions() {

        // ignoreElements plus toObservable keeps only completion and errors, so this side-effect
        // stream can sit in the merge without emitting states.
        val postUserIdToCommonStream = action(PinView::observeUserId)
            .doOnNext { commonUserIdStream.emitUserId(it) }
            .ignoreElements()
            .toObservable<PinViewState.PartialState>()

        val loginStream = action(PinView::submitForm)
            .doOnNext { submitForm(it) }
            .ignoreElements()
            .toObservable<PinViewState.PartialState>()

        // Completed is filtered out here because toViewState has no mapping for it and would
        // throw.
        val loginProgressStream = interactor.observeLoginRequest()
            .filter { isNotCompleted(it) }
            .map { toViewState(it) }

        val loginCancellationStream = action(PinView::observeCancelClicks)
            .doOnNext { onCancelClicked(it) }
            .ignoreElements()
            .toObservable<PinViewState.PartialState>()

        // Form states start only once the saved PIN credentials have been delivered.
        val formStream = interactor.getSavedCredentials(LoginMethod.PIN)
            .flatMapObservable { buildFormStream(it) }

        // scan emits its seed PinViewState first, and skip(1) drops it, so the view only receives
        // states that some event produced.
        val viewStateStream = Observable.mergeArray(
            postUserIdToCommonStream,
            loginStream,
            loginProgressStream,
            loginCancellationStream,
            formStream
        ).scan(PinViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(viewStateStream)
    }

    /**
     * Loading and Cancelled touch only isLoading, and Form touches only userId and
     * isFormSubmittable, so a form update keeps the spinner: (userId "a", loading, submittable)
     * plus Form("ab", false) gives ("ab", loading, not submittable).
     */
    private fun viewStateReduce(
        previousState: PinViewState,
        newState: PinViewState.PartialState
    ): PinViewState = when (newState) {

        is PinViewState.PartialState.Loading -> {
            previousState.copy(isLoading = true)
        }

        is PinViewState.PartialState.Cancelled -> {
            previousState.copy(isLoading = false)
        }

        is PinViewState.PartialState.Form -> {
            previousState.copy(
                userId = newState.userId,
                isFormSubmittable = newState.isFormSubmittable
            )
        }
    }

    private fun submitForm(data: Pair<String, String>) {
        val (userId, pinCode) = data

        interactor.login(userId, pinCode, LoginMethod.PIN)
    }

    private fun buildFormStream(savedLoginInfo: SavedLoginInfo): Observable<PinViewState.PartialState> {
        val (_, savedUserId) = savedLoginInfo

        // The user id starts from the saved value and then follows ids posted through
        // commonUserIdStream, which postUserIdToCommonStream feeds from the view's edits.
        val userIdStream = commonUserIdStream.observeUserId()
            .startWith(savedUserId)
            .distinctUntilChanged()

        val pinCodeStream = action(PinView::observePinCode)
            .startWith("") // pin codes are not stored, so begin with an empty one
            .distinctUntilChanged()

        // combineLatest needs a value from both sides, and the startWith seeds make one available
        // at once: saved "u1" with "" gives Form("u1", isFormSubmittable("u1", "", PIN)).
        return Observables.combineLatest(userIdStream, pinCodeStream)
            .map(::toFormState)
    }

    private fun toFormState(data: Pair<String, String>): PinViewState.PartialState.Form {
        val (userId, pinCode) = data
        val isFormSubmittable = interactor.isFormSubmittable(userId, pinCode, LoginMethod.PIN)
        return PinViewState.PartialState.Form(userId, isFormSubmittable)
    }

    /**
     * Clicking cancel does not clear loading here; loading ends only when the interactor reports
     * Idle, Messages or Failure.
     */
    private fun onCancelClicked(unit: Unit) = interactor.showLoader()

    private fun isNotCompleted(state: AuthState) = state != AuthState.Completed

    /**
     * Processing maps to Loading, while Idle, Messages and Failure map to Cancelled, which clears
     * isLoading; any other state throws.
     */
    private fun toViewState(loginState: AuthState): PinViewState.PartialState = when (loginState) {
        AuthState.Processing -> PinViewState.PartialState.Loading
        AuthState.Idle, is AuthState.Messages, is AuthState.Failure -> PinViewState.PartialState.Cancelled
        else -> throw IllegalStateException("No ViewState for LoginState $loginState")
    }

}
