package app.wallet5

import app.device3.RootDetection
import java.util.Currency

/**
 * Every event names its card and transaction. Initiated may be created before a transaction
 * exists, so its id has a default.
 */
sealed class WalletPaymentTransactionEvent {

    abstract val paymentCardId: String

    abstract val transactionId: String

    data class Initiated(
        override val paymentCardId: String,
        override val transactionId: String = ""
    ) : WalletPaymentTransactionEvent()

    data class AuthenticationRequired(
        override val paymentCardId: String,
        override val transactionId: String,
        val amount: Double,
        val currency: Currency,
        val merchantAndLocation: String
    ) : WalletPaymentTransactionEvent()

    data class Success(
        override val paymentCardId: String,
        override val transactionId: String,
        val amount: Double,
        val currency: Currency,
        val merchantAndLocation: String
    ) : WalletPaymentTransactionEvent()

    /**
     * The -1 and "Unknown error" defaults stand in when no raw code or message is supplied.
     */
    data class Failure(
        override val paymentCardId: String,
        override val transactionId: String,
        val reason: FailureReason,
        val rawErrorMessage: String = "Unknown error",
        val rawErrorCode: Int = -1
    ) : WalletPaymentTransactionEvent() {
        /**
         * Each reason fixes whether it can be retried. Only UnknownError and PendingError allow a
         * retry.
         */
        sealed class FailureReason(val retryable: Boolean) {
            object TransactionLimitExceededError : FailureReason(retryable = false)
            object NoPaymentTokensError : FailureReason(retryable = false)
            object TerminalError : FailureReason(retryable = false)
            object NfcError : FailureReason(retryable = false)
            object CardError : FailureReason(retryable = false)
            object TechnicalError : FailureReason(retryable = false)
            object SecurityBreachError : FailureReason(retryable = false)
            /**
             * DeviceRooted is a data class so it can carry the RootDetection detail. The other
             * reasons are singletons, and a when must match DeviceRooted by type.
             */
            data class DeviceRooted(val rootReason: RootDetection) : FailureReason(retryable = false)
            object UserChangedError : FailureReason(retryable = false)
            object UnknownError : FailureReason(retryable = true)
            object PendingError : FailureReason(retryable = true)
            object GenericError : FailureReason(retryable = false)
        }
    }
}
