/*
 * Navigation node of the transfer flow. Each method returns a Maybe that yields the node or result
 * reached next, so a flow chain can continue from it.
 */
package app.transfer

import app.flow2.FlowNode
import app.payment.request.PaymentRequestResult
import app.factory.transfer.TransferFlowNode
import app.transfer.payment.PaymentFlowRouter
import io.reactivex.Maybe
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import transfer.search.TransferSearchState
import payment.PaymentFormNode
import java.math.BigDecimal

interface TransferNavigator : FlowNode {

    fun startPayment(
        paymentInput: PaymentInput,
        showPaymentSucess: Boolean
    ): Maybe<PaymentFormNode>

    /**
     * Gives the current transfer search state as a Maybe, which yields at most one value, rather
     * than as an ongoing stream.
     */
    fun observeState(): Maybe<TransferSearchState>

    /**
     * Both arguments may be null; the Maybe yields the resulting payment request result.
     */
    fun createTransfer(
        input: String?,
        step: BigDecimal?
    ): Maybe<PaymentRequestResult>

    fun openDetails(type: TransferRecipientType): Maybe<TransferFlowNode>

    fun openRecipient(payee: String): Maybe<PaymentFlowRouter>
}
