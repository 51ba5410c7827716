/*
 * A fluent builder contract, extending RouterProvider, that takes a payment id and a source
 * listener and returns itself for chaining.
 */
package app.transfer2

import app.architect.RouterProvider
import business.ownaccount.PaymentListener

interface PaymentScreenBuilder : RouterProvider {
    fun withPaymentId(paymentId: String): PaymentScreenBuilder
    fun withSource(source: PaymentListener): PaymentScreenBuilder
}
