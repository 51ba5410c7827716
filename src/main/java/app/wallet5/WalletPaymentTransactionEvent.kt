/*
 * Models the stages of a wallet payment as a sealed hierarchy in which every stage carries a card
 * id and a transaction id. A failure holds a reason whose retryable flag tells whether trying
 * again makes sense. The companion maps SDK error codes onto these reasons, and ResultHandler maps
 * them on to the reasons shown on the result screen.
 */
package app.wallet5

import app.device3.RootDetection
import app.wallet3.rootReasonOf
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaErrorCode
import java.util.Currency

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
     * The raw message and code keep the SDK's own error details; the defaults "Unknown error" and
     * -1 apply when none are passed.
     */
    data class Failure(
        override val paymentCardId: String,
        override val transactionId: String,
        val reason: FailureReason,
        val rawErrorMessage: String = "Unknown error",
        val rawErrorCode: Int = -1
    ) : WalletPaymentTransactionEvent() {
        /**
         * Only UnknownError and PendingError are retryable; every other reason, GenericError
         * included, is final.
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
             * The only reason that carries data. As a data class, two instances with equal root
             * reasons compare equal, unlike the singleton objects around it.
             */
            data class DeviceRooted(val rootReason: RootDetection) : FailureReason(retryable = false)
            object UserChangedError : FailureReason(retryable = false)
            object UnknownError : FailureReason(retryable = true)
            object PendingError : FailureReason(retryable = true)
            object GenericError : FailureReason(retryable = false)

            companion object {
                /** The reason that a wallet SDK error code (MeaErrorCode) gives a failed payment. */
                fun from(error: MeaError): FailureReason = when (val code = error.code) {
                    // The first matching branch wins, so a code that is both named and inside a
                    // numeric range gets whichever branch comes first.
                    MeaErrorCode.TRANSACTION_DECLINED_LIMIT_EXCEEDED -> TransactionLimitExceededError
                    MeaErrorCode.CARD_NO_PAYMENT_TOKENS -> NoPaymentTokensError
                    MeaErrorCode.TRANSACTION_TERMINAL_ERROR, MeaErrorCode.TRANSACTION_DECLINED_BY_TERMINAL,
                        MeaErrorCode.TRANSACTION_MAGSTRIPE_TERMINAL_V2_ERROR,
                        MeaErrorCode.TRANSACTION_CONTEXT_NOT_MATCHING,
                        MeaErrorCode.TRANSACTION_CONDITIONS_NOT_ALLOWED,
                        MeaErrorCode.TRANSACTION_UNSUPPORTED_TRANSIT,
                        MeaErrorCode.TRANSACTION_INSUFFICIENT_POI_AUTHENTICATION,
                        MeaErrorCode.TRANSACTION_COMMAND_INCOMPATIBLE -> TerminalError
                    MeaErrorCode.NFC_NOT_AVAILABLE, MeaErrorCode.HCE_NOT_AVAILABLE -> NfcError
                    // Besides the two named card errors, any code from 1001 to 1016 inclusive
                    // becomes CardError.
                    MeaErrorCode.TRANSACTION_CARD_ERROR, MeaErrorCode.TRANSACTION_DECLINED_BY_CARD,
                        in 1001..1016 -> CardError
                    MeaErrorCode.CRYPTO_ERROR, MeaErrorCode.STORAGE_OPERATION_FAILED,
                        MeaErrorCode.INTERNAL_ERROR -> TechnicalError
                    // Codes 2001 to 2018, just below, become DeviceRooted with rootReasonOf(code);
                    // checkNotNull throws IllegalStateException if that lookup returns null for a
                    // code in the range.
                    MeaErrorCode.DEBUGGER_ATTACHED,
                        MeaErrorCode.STORAGE_CORRUPTED_ATTACK_DETECTED -> SecurityBreachError
                    in 2001..2018 -> DeviceRooted(checkNotNull(rootReasonOf(code)))
                    MeaErrorCode.FINGERPRINT_CHANGED,
                        MeaErrorCode.DEVICE_UNLOCK_KEY_INVALIDATED -> UserChangedError
                    // Offline-authentication and busy-manager codes become PendingError, one of
                    // the two retryable reasons.
                    MeaErrorCode.TRANSACTION_AUTHENTICATE_OFFLINE,
                        MeaErrorCode.TRANSACTION_MANAGER_BUSY -> PendingError
                    // Aborted, cancelled and failed transactions become GenericError, which is not
                    // retryable; any code not listed falls to UnknownError, which is.
                    MeaErrorCode.TRANSACTION_ABORTED, MeaErrorCode.TRANSACTION_WALLET_CANCEL_REQUEST,
                        MeaErrorCode.TRANSACTION_FAILED -> GenericError
                    else -> UnknownError
                }
            }
        }
    }
}
