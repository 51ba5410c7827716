/*
 * Collects the inputs for a payment execution node through chained setters, then builds the
 * component and returns its router from getRouter. Each setter returns the builder itself, so
 * calls can be chained, and the with-prefixed methods only forward to them. Input and listener
 * must be set before getRouter is called, while the UUID and priority are optional.
 */
package app.paymentexecution

import app.architect.Router
import app.architect.RouterProvider
import app.di.payments.PaymentResultListener
import paymentflow.PaymentExecutionComponent
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import functional.util.optionalOf
import java.util.UUID

class PaymentExecutionNodeBuilder(
        private val componentBuilder: PaymentExecutionComponent.Builder
) : RouterProvider {
    private var input: PaymentInput? = null
    private var paymentExecutionUuid: String? = null
    private var listener: PaymentResultListener? = null
    private var priority: PaymentPriority? = null

    /**
     * Throws IllegalArgumentException when the listener or input is missing. Without a set UUID,
     * each call generates a fresh random one, so two calls get different UUIDs.
     */
    override fun getRouter(): Router
        = componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot build payment execution node without listener"))
            .input(input ?: throw IllegalArgumentException("Cannot build payment execution node without input"))
            .paymentExecutionUuid(paymentExecutionUuid ?: UUID.randomUUID().toString())
            .priority(priority.optionalOf())
            .build()
            .router()

    fun setInput(input: PaymentInput) = apply { this.input = input }

    fun setListener(listener: PaymentResultListener) = apply { this.listener = listener }

    fun setPaymentExecutionUuid(paymentExecutionUuid: String) = apply { this.paymentExecutionUuid = paymentExecutionUuid }

    /**
     * Accepts null, which clears an earlier priority.
     */
    fun setPriority(priority: PaymentPriority?) = apply { this.priority = priority }

    /** The setters under the names that the payment form's router calls them by. */
    fun withInput(input: PaymentInput) = setInput(input)

    fun withListener(listener: PaymentResultListener) = setListener(listener)

    fun withPaymentExecutionUuid(paymentExecutionUuid: String) = setPaymentExecutionUuid(paymentExecutionUuid)

    fun withPriority(priority: PaymentPriority?) = setPriority(priority)
}
