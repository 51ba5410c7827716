/*
 * Describes the payment request screen's state, along with the partial updates that each change
 * only part of it.
 */
package app.factories.ui

import app.transfer2.SelectableAccount
import functional.util.Either

/**
 * Every field defaults to null or false, so PaymentRequestViewState() is a screen with nothing
 * selected, enabled, shown or failed.
 */
data class PaymentRequestViewState(val selectedAccount: SelectableAccount? = null,
                                   val accountSelectionAvailable: Boolean = false,
                                   val submissionEnabled: Boolean = false,
                                   val successVisible: Boolean = false,
                                   val loading: Boolean = false,
                                   val queryError: Either<Throwable, List<String>>? = null ) {
    /**
     * Each partial update carries only what one event changes; Idle, Submitted and QuerySuccessful
     * carry no data.
     */
    sealed class PartialState{
        object Idle: PartialState()
        object Submitted: PartialState()
        /**
         * The error is either a Throwable or a list of strings, the same shape as queryError.
         */
        class Failed(val error: Either<Throwable, List<String>>): PartialState()
        object QuerySuccessful: PartialState()
        /**
         * The flag tells whether another account can be chosen (the customer has more than one).
         */
        class AccountSelected(val selectedAccount: SelectableAccount, val accountSelectionAvailable: Boolean): PartialState()
        class SubmissionEnabled(val enabled: Boolean): PartialState()
    }
}

/** The flags under the names the screen reads them by. */
val PaymentRequestViewState.isAccountSelectionAvailable get() = accountSelectionAvailable
val PaymentRequestViewState.isSubmissionEnabled get() = submissionEnabled
val PaymentRequestViewState.isSuccessVisible get() = successVisible
val PaymentRequestViewState.isLoading get() = loading
