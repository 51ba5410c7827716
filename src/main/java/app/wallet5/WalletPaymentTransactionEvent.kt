package app.wallet5

import app.device3.RootDetection
import app.wallet3.rootReasonOf
import com.sybetra.mtp.MeaError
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

            companion object {
                /** The reason that a wallet SDK error code (MeaErrorCode) gives a failed payment. */
                fun from(error: MeaError): FailureReason = when (val code = error.code) {
                    1110 -> TransactionLimitExceededError
                    1005 -> NoPaymentTokensError
                    1104, 1107, 1111, 1113, 1114, 1115, 1116, 1119 -> TerminalError
                    104, 105 -> NfcError
                    1103, 1108, in 1001..1016 -> CardError
                    301, 302, 501 -> TechnicalError
                    106, 303 -> SecurityBreachError
                    in 2001..2018 -> DeviceRooted(checkNotNull(rootReasonOf(code)))
                    306, 909 -> UserChangedError
                    1106, 1117 -> PendingError
                    1101, 1102, 1105 -> GenericError
                    else -> UnknownError
                }
            }
        }
    }
}
