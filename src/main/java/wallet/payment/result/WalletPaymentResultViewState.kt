/*
 * Carries everything `PaymentResultView.accept` reads. The defaults mean no card, no result, no
 * vibration and no error, and a sealed class lists the partial states.
 */
package wallet.payment.result

import app.cards.Card
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

data class WalletPaymentResultViewState(
    val card: Card? = null,
    val result: PaymentResult? = null,
    val emitFeedback: Boolean = false,
    val fatalError: Throwable? = null
) {

    sealed class PartialState {

        class ErrorResult(val card: Card) : PartialState()

        object SuccessResult : PartialState()

        object PendingResult : PartialState()

    }

}
