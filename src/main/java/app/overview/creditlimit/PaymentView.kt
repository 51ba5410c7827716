package app.overview.creditlimit

import app.router.BaseView
import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * Base view able to show a given PaymentInput.
 */
interface PaymentView : BaseView {

    fun showPaymentInput(input: PaymentInput)
}
