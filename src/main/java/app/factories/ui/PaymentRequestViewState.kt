package app.factories.ui

import app.transfer2.SelectableAccount
import functional.util.Either

/**
 * Defaults are the initial state: no account, selection and submit disabled. A null queryError
 * means no error.
 */
data class PaymentRequestViewState(val selectedAccount: SelectableAccount? = null,
                                   val accountSelectionAvailable: Boolean = false,
                                   val submissionEnabled: Boolean = false,
                                   val successVisible: Boolean = false,
                                   val loading: Boolean = false,
                                   val queryError: Either<Throwable, List<String>>? = null ) {
    sealed class Action{
        object Idle: Action()
        object Submitted: Action()
        class Failed(val error: Either<Throwable, List<String>>): Action()
        object Succeeded: Action()
        /**
         * The selected flag tells whether this account was chosen or unchosen.
         */
        class AccountSelected(val selectedAccount: SelectableAccount, val selected: Boolean): Action()
        class AccountSelectionToggled(val enabled: Boolean): Action()
    }
}
