/*
 * Applies one wallet payment transaction event, fixed at construction, to a payment view, which is
 * passed in when the route is invoked. Depending on the kind of event, it updates the view or
 * hands a result to the interactor's listener. Success and Failure events are turned into a
 * PaymentResult by toPaymentResult. Most failure reasons map one to one, but three of them
 * collapse into UNKNOWN. A Success also starts a transaction-limit check whose subscription is not
 * kept.
 */
package app.wallet5

import com.belleto.mobile.business.cards.wallet.payment.WalletPaymentInteractorImpl
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import functional.util.safeSubscribe

internal class WalletPaymentEventRoute(
    private val event: WalletPaymentTransactionEvent,
    private val interactor: WalletPaymentInteractorImpl
) : (PaymentView) -> Unit {

    override fun invoke(view: PaymentView) {
        routeEvent(view)
    }

    private fun routeEvent(screen: PaymentView) {
        // The when covers all four event kinds. Initiated and AuthenticationRequired only touch
        // the screen, because toPaymentResult throws for them.
        when (event) {
            is WalletPaymentTransactionEvent.Initiated -> {
                screen.showCardId(interactor.selectedCardId)
            }
            is WalletPaymentTransactionEvent.AuthenticationRequired -> {
                screen.showCardId(interactor.selectedCardId)
                // Progress is hidden only here. An Initiated event leaves it as it was.
                screen.hideProgress()
            }
            is WalletPaymentTransactionEvent.Success -> {
                screen.showPaymentResult(event.toPaymentResult())
                // Reads the transaction limit and hands it, together with this Success event, to
                // LimitCheckMapper, and the resulting Completable is subscribed. Because the
                // subscription is not stored, nothing in this class can cancel the check.
                interactor.walletRepository.getTransactionLimit()
                    .flatMapCompletable(LimitCheckMapper(event, interactor))
                    .safeSubscribe() // subscription is intentionally not disposed
            }
            is WalletPaymentTransactionEvent.Failure -> {
                // GenericError is tested before retryable, so it always goes to the listener with
                // interactor.shouldShowResultOf and never to the screen, even if that reason is
                // marked retryable.
                if (event.reason == WalletPaymentTransactionEvent.Failure.FailureReason.GenericError) {
                    // On this path the screen is left untouched, and only the listener shows the
                    // result.
                    interactor.listener.showResult(event.toPaymentResult(), interactor.shouldShowResultOf)
                } else if (event.reason.retryable) {
                    screen.showFailure(interactor.selectedCardId, event)
                } else {
                    screen.showPaymentResult(event.toPaymentResult())
                }
            }
        }
    }

    /**
     * Only Success and Failure produce a result. The other two kinds throw IllegalStateException
     * through error(), so this must only be called for those two kinds, as routeEvent does.
     */
    private fun WalletPaymentTransactionEvent.toPaymentResult(): PaymentResult {
        return when (this) {
            is WalletPaymentTransactionEvent.Success -> {
                PaymentResult.Success(paymentCardId, transactionId, amount, currency, merchantAndLocation)
            }
            is WalletPaymentTransactionEvent.Failure -> {
                // The raw error code is passed through unchanged, so it survives even when the
                // reason collapses. For example, a PendingError with its code becomes UNKNOWN but
                // still carries that same code.
                PaymentResult.Failure(
                    paymentCardId = paymentCardId,
                    transactionId = transactionId,
                    reason = reason.toPaymentResultError(),
                    rawErrorCode = rawErrorCode
                )
            }
            is WalletPaymentTransactionEvent.AuthenticationRequired -> {
                error("No wallet payment result for AuthenticationRequired transaction event")
            }
            is WalletPaymentTransactionEvent.Initiated -> {
                error("No wallet payment result for Initiated transaction event")
            }
        }
    }

    /**
     * The when has no else branch, so adding a failure reason stops compilation until it is mapped
     * here.
     */
    private fun WalletPaymentTransactionEvent.Failure.FailureReason.toPaymentResultError(): PaymentResult.Failure.FailureReason {
        return when (this) {
            WalletPaymentTransactionEvent.Failure.FailureReason.TransactionLimitExceededError -> {
                PaymentResult.Failure.FailureReason.TRANSACTION_LIMIT_EXCEEDED_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.NoPaymentTokensError -> {
                PaymentResult.Failure.FailureReason.NO_PAYMENT_TOKENS_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.TerminalError -> {
                PaymentResult.Failure.FailureReason.TERMINAL_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.NfcError -> {
                PaymentResult.Failure.FailureReason.NFC_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.CardError -> {
                PaymentResult.Failure.FailureReason.CARD_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.TechnicalError -> {
                PaymentResult.Failure.FailureReason.TECHNICAL_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.UserChangedError -> {
                PaymentResult.Failure.FailureReason.USER_CHANGED_ERROR
            }
            is WalletPaymentTransactionEvent.Failure.FailureReason.DeviceRooted -> {
                PaymentResult.Failure.FailureReason.DEVICE_ROOTED_ERROR
            }
            WalletPaymentTransactionEvent.Failure.FailureReason.SecurityBreachError -> {
                PaymentResult.Failure.FailureReason.SECURITY_BREACH_ERROR
            }
            // These three distinct reasons become indistinguishable in the PaymentResult.
            WalletPaymentTransactionEvent.Failure.FailureReason.UnknownError,
            WalletPaymentTransactionEvent.Failure.FailureReason.GenericError,
            WalletPaymentTransactionEvent.Failure.FailureReason.PendingError -> {
                PaymentResult.Failure.FailureReason.UNKNOWN
            }
        }
    }
}
