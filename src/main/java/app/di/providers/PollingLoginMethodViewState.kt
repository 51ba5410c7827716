package app.di.providers

import app.common2.Failure
import app.common2.ViewState

/**
 * View state for the polling login screen; the message and fatal error fields override ViewState.
 */
data class PollingLoginMethodViewState(
    val loading: Boolean = false,
    override val statusMessage: String? = null,
    override val errorMessage: String? = null,
    override val fatalError: Failure? = null
) : ViewState {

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
