package app.overview.transactiondetails

import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal

/**
 * showPaymentAmount receives the amount together with the recipient information, which may be absent.
 */
interface PaymentView : BaseView {

    /**
     * Initiate payment with data from input object.
     */
    fun showPayment(paymentInput: PaymentInput)

    /**
     * Show payment amount.
     */
    fun showPaymentAmount(recipientInfo: String?, paymentAmount: BigDecimal)
}
