/*
 * Builds the payment request opening router from an injected component builder. Both a listener
 * and a payment id must be set first. Each setter returns the builder so calls can be chained.
 */
package opening

import app.architect.Router
import app.architect.RouterProvider
import openingdi.PaymentRequestOpeningComponent
import app.transfer.payment.PaymentRequestOpeningListener as PaymentRequestOpeningNodeListener

class PaymentRequestOpeningNodeBuilder(private val builder: PaymentRequestOpeningComponent.Builder) : RouterProvider {
    private var listener: PaymentRequestOpeningNodeListener? = null
    private var paymentId: String? = null


    override fun getRouter(): Router {
        // The listener is checked before the payment id, so if both are missing, the listener
        // message is the one thrown.
        return builder
            .listener(listener ?: throw IllegalArgumentException("Cannot build payment request opening node without a listener"))
            .paymentId(paymentId ?: throw IllegalArgumentException("Cannot build payment request opening node without payment id"))
            .build()
            .router()
    }

    fun setListener(listener: PaymentRequestOpeningNodeListener): PaymentRequestOpeningNodeBuilder {
        this.listener = listener
        return this
    }

    fun setPaymentId(paymentId: String): PaymentRequestOpeningNodeBuilder {
        this.paymentId = paymentId
        return this
    }
}
