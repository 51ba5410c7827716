/*
 * Holds the polling login screen's state, including the loading flag, the message texts and an
 * optional fatal failure. These are exposed through the ViewState contract. The nested sealed
 * class lists the actions the screen can take. Only ShowFatalError and ShowError carry data.
 */
package app.di.providers

import app.common2.Failure
import app.common2.ViewState

data class PollingLoginMethodViewState(
    val isLoading: Boolean = false,
    val message: String? = null,
    val title: String? = null,
    override val fatalError: Failure? = null
) : ViewState {

    /** The message is the one shown first (primary), the title the other. */
    override val primaryMessage: String? get() = message
    /**
     * The title is exposed as the secondary message.
     */
    override val secondaryMessage: String? get() = title

    /**
     * Because the class is sealed, a when over these actions can be exhaustive without an else
     * branch.
     */
    sealed class PollingLoginAction {
        object Retry : PollingLoginAction()
        object Cancel : PollingLoginAction()
        /**
         * The error is nullable, so this action can be created without a failure.
         */
        class ShowFatalError(val error: Failure?) : PollingLoginAction()
        object Dismiss : PollingLoginAction()
        class ShowError(
            val message: String?,
            val title: String?
        ) : PollingLoginAction()
    }
}
