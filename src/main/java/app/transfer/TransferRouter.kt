/*
 * Screen-side router for transfers. It takes lifecycle, loading, error, success and retry calls,
 * and offers synchronous counterparts of the navigator's routes. These return the payment form,
 * request result, details node or payment flow router directly, not wrapped in a Maybe.
 */
package app.transfer

import app.factory.transfer.TransferFlowNode
import app.payment.request.PaymentRequestResult
import app.router.BaseView
import app.transfer.payment.PaymentFlowRouter
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import transfer.search.TransferSearchState
import payment.PaymentFormNode
import prilaren.Router
import java.math.BigDecimal

interface TransferRouter : BaseView, Router {

    /**
     * paymentInput may be null here, unlike in startPaymentRoute.
     */
    fun showPayment(paymentInput: PaymentInput?, showPaymentSuccess: Boolean)

    fun showError()

    fun onStart()

    fun onResume()

    fun onStop()

    fun onPause()

    fun showSuccess()

    fun showLoading()

    /**
     * Returns the state directly as a value, not as a stream.
     */
    fun observeTransferState(): TransferSearchState

    fun hideLoading()
    fun retry()

    fun openHistory(payee: String): PaymentFlowRouter

    fun startPaymentRoute(
        paymentInput: PaymentInput,
        showPaymentSuccess: Boolean
    ): PaymentFormNode

    fun createTransferRoute(
        input: String?,
        step: BigDecimal?
    ): PaymentRequestResult

    fun openTransferDetails(type: TransferRecipientType): TransferFlowNode
}
