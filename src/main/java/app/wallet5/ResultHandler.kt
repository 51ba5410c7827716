/*
 * Shows a failed payment result when the wallet reports a general availability error. The error is
 * first translated into a transaction failure reason, then into the result screen's reason, and
 * the result is pushed to the payment view with the currently selected card.
 */
package app.wallet5

import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletGeneralErrorEvent
import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

internal class ResultHandler(
    private val interactor: WalletPaymentInteractorImpl
) : (WalletGeneralErrorEvent) -> Unit {
    override fun invoke(result: WalletGeneralErrorEvent) {
        // The view and the card id are read from the interactor on each call, not cached in the
        // handler.
        val route: PaymentView = interactor.route()
        val selectedCardId = interactor.selectedCardId

        // Neither when expression has an else branch, so the compiler demands that every case be
        // handled. Adding a subtype to either error type stops the build until it is mapped here.
        route.showPaymentResult(
            PaymentResult.Failure(
                paymentCardId = selectedCardId,
                transactionId = "",
                reason = when (val walletFailure = result.error) {
                    is WalletAvailabilityError.DeviceRooted -> WalletPaymentTransactionEvent.Failure.FailureReason.DeviceRooted(walletFailure.rootReason)
                    // For example, Locked becomes SecurityBreachError and then
                    // SECURITY_BREACH_ERROR.
                    WalletAvailabilityError.Locked -> WalletPaymentTransactionEvent.Failure.FailureReason.SecurityBreachError
                    WalletAvailabilityError.NotSupported -> WalletPaymentTransactionEvent.Failure.FailureReason.UserChangedError
                    WalletAvailabilityError.UnknownError -> WalletPaymentTransactionEvent.Failure.FailureReason.UnknownError
                }.let { errorReason ->
                    when (errorReason) {
                        // This mapping covers every reason, though the first step can only produce
                        // DeviceRooted, SecurityBreachError, UserChangedError or UnknownError.
                        // DeviceRooted loses its root reason here, and GenericError, PendingError
                        // and UnknownError all collapse to UNKNOWN.
                        WalletPaymentTransactionEvent.Failure.FailureReason.CardError -> PaymentResult.Failure.FailureReason.CARD_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.GenericError -> PaymentResult.Failure.FailureReason.UNKNOWN
                        is WalletPaymentTransactionEvent.Failure.FailureReason.DeviceRooted -> PaymentResult.Failure.FailureReason.DEVICE_ROOTED_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.NfcError -> PaymentResult.Failure.FailureReason.NFC_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.TerminalError -> PaymentResult.Failure.FailureReason.TERMINAL_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.NoPaymentTokensError -> PaymentResult.Failure.FailureReason.NO_PAYMENT_TOKENS_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.PendingError -> PaymentResult.Failure.FailureReason.UNKNOWN
                        WalletPaymentTransactionEvent.Failure.FailureReason.SecurityBreachError -> PaymentResult.Failure.FailureReason.SECURITY_BREACH_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.TechnicalError -> PaymentResult.Failure.FailureReason.TECHNICAL_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.TransactionLimitExceededError -> PaymentResult.Failure.FailureReason.TRANSACTION_LIMIT_EXCEEDED_ERROR
                        WalletPaymentTransactionEvent.Failure.FailureReason.UnknownError -> PaymentResult.Failure.FailureReason.UNKNOWN
                        WalletPaymentTransactionEvent.Failure.FailureReason.UserChangedError -> PaymentResult.Failure.FailureReason.USER_CHANGED_ERROR
                    }
                }
            )
        )
    }
}
