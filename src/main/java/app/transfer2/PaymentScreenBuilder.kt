package app.transfer2

import app.architect.RouterProvider
import app.payment.source.PaymentListener

/**
 * Each setter returns the builder so calls can be chained.
 */
interface PaymentScreenBuilder : RouterProvider {
    fun withPaymentId(paymentId: String): PaymentScreenBuilder
    fun withSource(source: PaymentListener): PaymentScreenBuilder
}
