package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The listener of the payment request opening screen (the name its interactor's factory gives it):
 * the payment that an opened request describes, to be paid, or the end of the opening.
 */
interface GooglePayRepository {

    fun onPaymentInput(input: PaymentInput)

    fun openPaymentRequest()
}

/**
 * The opening's listener as the transfer router's factory takes it: the transfer flow, which also
 * hears the end of its children.
 */
interface TransferPaymentHandler : GooglePayRepository {

    fun onStop()
}

/** The handler under the name that the transfer router and the opening's builder take it by. */
typealias PaymentRequestOpeningListener = TransferPaymentHandler
