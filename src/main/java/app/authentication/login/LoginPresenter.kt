/*
 * Turns login events and view intents into LoginViewState values. Each source is mapped to a
 * PartialState, all are merged, and scan folds them into the state through viewStateReduce,
 * starting from a default LoginViewState. skip(1) drops that default seed, so only reduced states
 * reach bindViewState. Error and fatal-error results go through stateDelayer with DismissAction as
 * the dismissed value and a 7000 ms delay, and dismiss clicks cancel that through
 * cancelDelayedState.
 */
package app.authentication.login

import app.architect.Presenter
import app.authentication.login.LoginViewState.PartialState
import app.authentication.login.LoginViewState.PartialState.CancelAction
import app.authentication.login.LoginViewState.PartialState.ContinueAction
import app.authentication.login.LoginViewState.PartialState.DismissAction
import app.authentication.login.LoginViewState.PartialState.ErrorAction
import app.authentication.login.LoginViewState.PartialState.ExplanationAction
import app.authentication.login.LoginViewState.PartialState.FatalErrorAction
import app.authentication.login.LoginViewState.PartialState.LoginMethodAction
import app.authentication.login.LoginViewState.PartialState.RetryAction
import app.common2.FailureMapper
import app.common2.ViewStateHelper
import app.factories.authentication.AuthState
import app.loading.MessageDisplayController
import app.login.domain.LoginView
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Provides data to Login UI, and reacts to Login requests.
 */
class LoginPresenter @Inject constructor(
    val interactor: LoginView
) : Presenter<LoginViewContract, LoginViewState>() {

    /**
     * Shared by toViewState, which passes delayed messages through it, and cancelDelayedState,
     * which calls dismiss on it.
     */
    private val stateDelayer = MessageDisplayController()

    override fun bindIntents() {
        val actions = ArrayList<Observable<PartialState>>()

        actions += interactor.observeLoginErrors()
            .map { ExplanationAction(it) }
        actions += interactor.getLastLoginMethod().toObservable()
            .map { LoginMethodAction(it) }

        actions += createBinding(LoginViewContract::observeRender)
            .o1(1)
            .map { mapRenderToViewState(it) }

        actions += b40.o_2.from(interactor.observeLoginRequest())
            .X { isLoginStateNotCompleted(it) }
            .j1 { loginState -> toViewState(loginState) }

        actions += createBinding(LoginViewContract::observeMessageDismissClicks)
            .map { cancelDelayedState(it) }

        actions += createBinding(LoginViewContract::observeBackClicks)
            .Q { onBackPressed(it) }
            .s0()
            .K()

        // Partial states are applied in the order they arrive from any source, and each one
        // produces a new state from the previous one.
        val states = Observable.mergeArray(*actions.toTypedArray())
            .scan(LoginViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(states)
    }

    private fun viewStateReduce(
        viewState: LoginViewState,
        action: PartialState
    ): LoginViewState = when (action) {
        is ExplanationAction -> viewState.copy(explanation = action.explanation)
        is LoginMethodAction -> viewState.copy(loginMethod = action.loginMethod)
        // Render events map to CancelAction through mapRenderToViewState. It only turns off method
        // changing and leaves the messages alone.
        CancelAction -> viewState.copy(isLoginMethodChangingEnabled = false)

        // While a login is processing, paging is locked and any earlier message or fatal error is
        // cleared.
        ContinueAction -> viewState.copy(
            isPageChangingAllowed = false,
            statusMessage = null,
            errorMessage = null,
            fatalError = null
        )

        is ErrorAction -> viewState.copy(
            isPageChangingAllowed = true,
            statusMessage = action.message,
            errorMessage = action.title
        )

        // Idle re-enables paging but leaves any shown message or fatal error in place.
        RetryAction -> viewState.copy(isPageChangingAllowed = true)

        is FatalErrorAction -> viewState.copy(
            isPageChangingAllowed = true,
            fatalError = action.fatalError
        )

        // Clears every message field but does not change isPageChangingAllowed.
        DismissAction -> viewState.copy(
            statusMessage = null,
            errorMessage = null,
            fatalError = null
        )
    }

    /**
     * Example: a Messages state has its messages split by ViewStateHelper into a message and a
     * title for ErrorAction. A Failure is mapped by FailureMapper into FatalErrorAction. Any state
     * not listed here, including Completed, throws.
     */
    private fun toViewState(loginState: AuthState): Observable<PartialState> {
        val viewState = when {
            loginState == AuthState.Processing -> ContinueAction

            loginState is AuthState.Messages -> {
                val (message, title) = ViewStateHelper.splitMessages(loginState.messages)
                ErrorAction(
                    message = message,
                    title = title
                )
            }

            loginState == AuthState.Idle -> RetryAction

            loginState is AuthState.Failure -> FatalErrorAction(FailureMapper.toFailure(loginState.error))

            else -> throw IllegalStateException("No ViewState for LoginState $loginState")
        }

        return when (viewState) {
            is FatalErrorAction, is ErrorAction -> {
                stateDelayer.messageDisplayStream2(
                    displayedValue = viewState,
                    dismissedValue = DismissAction,
                    delayMs = 7000
                )
            }

            else -> {
                // Continue and Retry are emitted once, with no timed dismissal.
                Observable.just(viewState)
            }
        }
    }

    /**
     * Stops any pending timed dismissal and returns DismissAction, so the reducer clears the
     * messages right away.
     */
    private fun cancelDelayedState(it: Unit): DismissAction {
        stateDelayer.dismiss()
        return DismissAction
    }

    /**
     * Back clicks clear the errors held by the interactor.
     */
    private fun onBackPressed(it: Unit) {
        interactor.clearErrors()
    }

    private companion object {
        fun mapRenderToViewState(it: Unit) = CancelAction

        /**
         * False only for AuthState.Completed, which toViewState has no branch for and would throw
         * on.
         */
        fun isLoginStateNotCompleted(it: AuthState) = it != AuthState.Completed
    }
}
