package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The listener of the payment request opening screen: the payment that an opened request
 * describes, to be paid (null when none), or the end of the opening.
 */
interface TransferPaymentHandler {

    fun onBack(input: PaymentInput?)

    fun onStop()
}

/** The handler under the name that the transfer router and the opening's builder take it by. */
typealias PaymentRequestOpeningListener = TransferPaymentHandler
