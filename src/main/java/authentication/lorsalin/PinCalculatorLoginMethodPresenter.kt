/*
 * Drives a PIN entry screen. Numpad and delete events from PinCalculatorLoginMethodView, plus
 * changes the presenter feeds back to itself, are folded into the current input string. Each input
 * is either drawn as a row of filled and hollow dots or, once interactor.isValidInput accepts it,
 * turned into a loading state while the input is reset. Status from interactor.observeStatus
 * becomes loading, message or error partial states, and messages and errors are later dismissed.
 * Cancel clicks close the interactor, and every partial state goes through viewStateReduce into
 * the one state bound to the view.
 */
package authentication.lorsalin

import app.architect.Presenter
import app.common2.FailureMapper
import app.common2.ViewStateHelper
import app.factories.authentication.AuthState
import app.wiring.authentication.ScreenContract
import authentication.lorsalin.PinCalculatorLoginMethodViewState.PartialState
import b40.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class PinCalculatorLoginMethodPresenter(
    internal val interactor: ScreenContract
) : Presenter<PinCalculatorLoginMethodView, PinCalculatorLoginMethodViewState>() {

    /**
     * Replace is created only in handleInput, where it clears the input after a valid entry.
     */
    sealed class InputChange {
        class Append(val char: String) : InputChange()
        object Delete : InputChange()
        class Replace(val input: String) : InputChange()
    }

    override fun bindIntents() {
        // #################################################
        // Inputs
        // #################################################

        val cancelClicks = createBinding(PinCalculatorLoginMethodView::observeCancelClicks)
            .Q(::cancelLogin)
            .s0()
            .K<PartialState>()

        // handleInput receives this stream and hands it InputChange.Replace(""), which reaches
        // inputs through the merge below.
        val feedbackInputStream = m9.c_2.E1<InputChange>()
        val inputs = Observable.merge(
            createBinding(PinCalculatorLoginMethodView::observeNumpadInput)
                .map(InputChange::Append),
            createBinding(PinCalculatorLoginMethodView::observeInputDelete)
                .map(::mapToDeleteChange),
            feedbackInputStream
                .F0(Schedulers.single()))

        // applyInputChange takes the previous string and one change, starting from ""; for example
        // Append("1"), Append("2"), Delete gives "1". handleInput then turns each resulting input
        // into partial states.
        val numpadInputStream = inputs
            .S0("", ::applyInputChange)
            .X0(1)
            .b0 { currentInput -> handleInput(currentInput, feedbackInputStream) }

        // #################################################
        // Output
        // #################################################

        val successFeedback = b40.o_2.from(interactor
            .observeStatus())
            .X(::isNotIdle)
            .j1(::toViewStateStream)

        // Partial states from cancel, input and status are reduced in arrival order onto one
        // PinCalculatorLoginMethodViewState. skip(1) keeps the default seed from being bound, and
        // distinctUntilChanged drops a state equal to the one before it.
        val viewStateStream = Observable.merge(
            cancelClicks,
            numpadInputStream,
            successFeedback)
            .scan(PinCalculatorLoginMethodViewState(), ::viewStateReduce)
            .skip(1)
            .distinctUntilChanged()

        bindViewState(viewStateStream)
    }

    private fun mapToDeleteChange(r: Unit): InputChange = InputChange.Delete

    private fun cancelLogin(r: Unit) {
        interactor.close()
    }

    /**
     * True for every status except AuthState.Completed. toViewStateStream has no case for
     * Completed and would throw on it.
     */
    private fun isNotIdle(state: AuthState): Boolean = state != AuthState.Completed

    /**
     * Processing turns loading on and Idle turns it off. Messages are split by ViewStateHelper
     * into a pair for NotAuthenticated, and Failure is mapped to Error. Any other state throws
     * IllegalStateException through error().
     */
    private fun toViewStateStream(loginState: AuthState): ObservableSource<PartialState> {
        val viewState = when (loginState) {
            AuthState.Processing -> PartialState.Loading(true)
            AuthState.Idle -> PartialState.Loading(false)
            is AuthState.Messages -> {
                val messages = ViewStateHelper.splitMessages(loginState.messages)
                PartialState.NotAuthenticated(messages.first, messages.second)
            }
            is AuthState.Failure -> PartialState.Error(FailureMapper.toFailure(loginState.error))
            else -> error("No ViewState for LoginState $loginState")
        }

        // Messages and errors are followed by a dismissal after a fixed delay
        return if (viewState is PartialState.Error || viewState is PartialState.NotAuthenticated) {
            // The message or error comes first through startWith, then DismissMessages after 3500
            // ms. DismissMessages clears the status, error and fatal error but leaves loading as
            // it was.
            Observable.u1(3500, TimeUnit.MILLISECONDS)
                .map<PartialState> { PartialState.DismissMessages }
                .startWith(viewState)
        } else {
            Observable.just<PartialState>(viewState)
        }
    }

    private fun applyInputChange(prev: String, change: InputChange): String {
        return when (change) {
            is InputChange.Append -> prev + change.char
            InputChange.Delete -> if (prev.isNotEmpty()) prev.dropLast(1) else prev
            is InputChange.Replace -> change.input
        }
    }

    @Suppress("ParameterName")
    private fun handleInput(
        currentInput: String,
        feedbackInputStream: m9.c_2<InputChange>
    ): ObservableSource<PartialState> {
        val _viewStateStream: Observable<PartialState>
        // For a valid input, Loading(true) goes through the block given to Q. That block hands a
        // Replace("") to feedbackInputStream and passes currentInput to interactor.showError. The
        // Replace folds back into inputs, so the next handleInput call sees "" and shows eight
        // hollow dots.
        if (interactor.isValidInput(currentInput)) {
            _viewStateStream = Observable
                .just<PartialState>(PartialState.Loading(true))
                .Q { loadingChanged ->
                    feedbackInputStream.c(InputChange.Replace(""))
                    interactor.showError(currentInput)
                }
        } else {
            // One filled dot per entered digit, hollow dots for the remaining ones
            val sb = StringBuilder(16)
            repeat(currentInput.length) { sb.append("● ") }
            // For "123" this gives three filled and five hollow dots. Input longer than 8 gets no
            // hollow dots, because repeat with a negative count runs zero times.
            repeat(8 - currentInput.length) { sb.append("○ ") }
            // Drops the trailing space, so "123" renders as "● ● ● ○ ○ ○ ○ ○", which is 15
            // characters.
            sb.setLength(sb.lastIndex)

            _viewStateStream = Observable
                .just<PartialState>(PartialState.InputChanged(sb.toString()))
        }
        return _viewStateStream
    }

    private fun viewStateReduce(
        prevState: PinCalculatorLoginMethodViewState,
        change: PartialState
    ): PinCalculatorLoginMethodViewState {
        return when (change) {
            is PartialState.InputChanged ->
                prevState.copy(
                    obfuscatedInput = change.newObfuscatedInput)

            is PartialState.Loading ->
                prevState.copy(
                    loading = change.loading,
                    statusMessage = null,
                    errorMessage = null,
                    fatalError = null)

            is PartialState.NotAuthenticated ->
                prevState.copy(
                    loading = false,
                    statusMessage = change.statusMessage,
                    errorMessage = change.errorMessage)

            is PartialState.Error ->
                prevState.copy(
                    loading = false,
                    fatalError = change.fatalError)

            PartialState.DismissMessages ->
                prevState.copy(
                    statusMessage = null,
                    errorMessage = null,
                    fatalError = null)
        }
    }
}
