/*
 * Defines the immutable snapshot the payment form renders and a sealed set of state cases. The
 * snapshot's defaults describe an empty form with nothing loading, no errors and the payment
 * button disabled. PaymentFormState cases carry single values, or groups of values, typed like the
 * snapshot's fields. The two failure cases also report, through StateFlags, which operations were
 * running.
 */
package app.payment.form

import app.common2.Failure
import app.transfer2.SelectableAccount
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentInputField
import functional.util.Absent
import functional.util.Either
import functional.util.Optional

/**
 * Every property has a default, so PaymentFormViewState() is a valid starting snapshot and copy
 * can change one field at a time; formErrors and queryError use null for no error, while
 * selectedCurrency uses Absent rather than null.
 */
data class PaymentFormViewState(
    val allAccounts: List<SelectableAccount> = emptyList(),
    val selectedAccountBalances: List<PaymentFormAccountBalance> = emptyList(),
    val selectedCurrency: Optional<String> = Absent,
    val prefilledInput: PaymentInput? = null,
    val loadingAccounts: Boolean = false,
    val recipientNameCorrection: String? = null,
    val recipientNameCorrected: Boolean = false,
    val recipientNameInfo: String? = null,
    val destinationBankName: String? = null,
    val paymentServiceFee: String? = null,
    val paymentInfoMessage: String? = null,
    val showCreditServiceInfoMessage: Boolean = false,
    val extraFieldsVisible: Boolean = false,
    val paymentButtonEnabled: Boolean = false,
    val executingPayment: Boolean = false,
    val executingPaymentLoadingMessage: String? = null,
    val paymentExecutionSuccess: Boolean = false,
    val checkingForm: Boolean = false,
    val formErrors: Map<PaymentInputField, String>? = null,
    val queryError: Either<Throwable, List<String>>? = null,
    val fatalError: Failure? = null
) {

    /**
     * Sealed, so a when over PaymentFormState can list every case; the singleton objects carry no
     * data and the other cases each wrap their payload.
     */
    sealed class PaymentFormState {

        // Flags shared by the failure states, telling which operation was running when it failed
        interface StateFlags {
            val isLoading: Boolean
            val isExecuting: Boolean
            val isChecking: Boolean
        }

        object IdleState : PaymentFormState()

        class AccountsLoadedState(
            val allAccounts: List<SelectableAccount>
        ) : PaymentFormState()

        class AccountBalancesState(
            val balances: List<PaymentFormAccountBalance>
        ) : PaymentFormState()

        class SelectedCurrencyState(
            val selectedCurrency: Optional<String>
        ) : PaymentFormState()

        class LoadingAccountsState(
            val loading: Boolean
        ) : PaymentFormState()

        /**
         * The message is non-null here, while executingPaymentLoadingMessage in the view state
         * allows null.
         */
        class ExecutingPaymentLoadingState(
            val loadingMessage: String
        ) : PaymentFormState()

        class ExecutingPaymentState(
            val executing: Boolean
        ) : PaymentFormState()

        class PaymentSuccessState(
            val success: Boolean
        ) : PaymentFormState()

        class PrefilledInputState(
            val input: PaymentInput?
        ) : PaymentFormState()

        /**
         * notHandledErrors defaults to null, so a failure can carry field errors alone.
         */
        data class PaymentExecutionFail(
            val formErrors: Map<PaymentInputField, String>,
            val notHandledErrors: List<String>? = null
        ) : PaymentFormState()

        object CheckingFormState : PaymentFormState()

        /**
         * Pairs the checked input with its field errors; the four text values and notHandledErrors
         * default to null, so only input and formErrors are required.
         */
        data class FormCheckResult(
            val input: PaymentInput,
            val formErrors: Map<PaymentInputField, String>,
            val recipientNameCorrection: String? = null,
            val destinationBankName: String? = null,
            val paymentServiceFee: String? = null,
            val paymentInfoMessage: String? = null,
            val notHandledErrors: List<String>? = null
        ) : PaymentFormState()

        object PaymentExecutingState : PaymentFormState()

        object ResetState : PaymentFormState()

        /**
         * The three flags default to false, so QueryFailedState(error = e) reports that nothing
         * was running; they are private and are read only through the StateFlags getters below.
         */
        class QueryFailedState(
            private val checking: Boolean = false,
            private val executing: Boolean = false,
            private val loading: Boolean = false,
            val error: Either<Throwable, List<String>>
        ): PaymentFormState(), StateFlags {
            override val isChecking: Boolean
                get() = checking
            override val isExecuting: Boolean
                get() = executing
            override val isLoading: Boolean
                get() = loading
        }

        /**
         * Unlike QueryFailedState, every flag must be passed, since none has a default.
         */
        class FatalFailureState(
            private val checking: Boolean,
            private val executing: Boolean,
            private val loading: Boolean,
            val error: Failure
        ): PaymentFormState(), StateFlags {
            override val isChecking: Boolean
                get() = checking
            override val isExecuting: Boolean
                get() = executing
            override val isLoading: Boolean
                get() = loading
        }

    }
}
