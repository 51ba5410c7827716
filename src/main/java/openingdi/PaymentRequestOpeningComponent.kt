package openingdi

import app.transfer.payment.PaymentRequestOpeningListener
import opening.PaymentRequestOpeningNode
import state.StateHolder

/**
 * The payment request opening's component: its node loads the request of one payment id and hands
 * the payment it describes to its listener.
 */
interface PaymentRequestOpeningComponent : StateHolder<PaymentRequestOpeningNode> {

    interface Builder {

        fun listener(listener: PaymentRequestOpeningListener): Builder

        fun paymentId(paymentId: String): Builder

        fun build(): PaymentRequestOpeningComponent
    }
}
