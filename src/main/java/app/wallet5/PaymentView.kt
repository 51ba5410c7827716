/*
 * Screen contract for the payment flow: loading and progress toggles, card and transaction
 * details, confirmation and cancellation prompts that call back on the user's choice, and the
 * result, success, failure and retry states.
 */
package app.wallet5

import app.router.BaseView
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

internal interface PaymentView : BaseView {

    fun setLoading(isLoading: Boolean)

    fun showCancellation(onUserReject: () -> Unit)

    fun showPaymentResult(result: PaymentResult)

    fun showConfirmation(onUserConfirmed: () -> Unit)

    fun showCardId(cardId: String)

    fun showCardStatus(cardName: String, isDefaultCard: Boolean)

    fun showTransactionId(transactionId: String)

    fun showProgress()

    fun showMessage(message: String)

    fun showSuccess()

    fun showRetry()

    fun close()

    fun hideProgress()

    fun showFailure(paymentCardId: String, failure: WalletPaymentTransactionEvent.Failure)

}
