package app.di.providers

import app.common2.Failure
import app.common2.ViewState

/**
 * View state for the polling login screen; the message and fatal error fields override ViewState.
 */
data class PollingLoginMethodViewState(
    val loading: Boolean = false,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
    override val fatalError: Failure? = null
) : ViewState {

    /** The status message is the one shown first (primary), the error message the other. */
    override val primaryMessage: String? get() = statusMessage
    override val secondaryMessage: String? get() = errorMessage

    /**
     * ShowFatalError may carry a null failure, and both ShowError messages are optional.
     */
    sealed class PollingLoginAction {
        object Retry : PollingLoginAction()
        object Cancel : PollingLoginAction()
        class ShowFatalError(val failure: Failure?) : PollingLoginAction()
        object Dismiss : PollingLoginAction()
        class ShowError(
            val primaryMessage: String?,
            val secondaryMessage: String?
        ) : PollingLoginAction()
    }
}
