package velnoto

import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The templates plugin's router (TransferPredefinedRouter): a template opens the payment form, adding one
 * opens the detailed transfer with predefined recipients.
 */
interface TransferPredefinedView : BaseView {

    fun openPaymentForm(input: PaymentInput)

    fun openDetailedTransfer()

    /** openPaymentForm and openDetailedTransfer under the names the plugin's interactor calls. */
    fun openPayment(input: PaymentInput) = openPaymentForm(input)

    fun openAddPayment() = openDetailedTransfer()
}
