/*
 * Collects a result listener, an optional payment input and a submit flag, passes them to the
 * payment-form component builder and returns the built component's router. Setters return the
 * builder so calls can be chained, and each getRouter call builds a new component from the current
 * values.
 */
package app.payment.form

import app.architect.Router
import app.architect.RouterProvider
import com.belleto.mobile.business.transfer.payment.PaymentInput
import paymentcomponent.Component as PaymentFormComponent
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import payment.PaymentResultListener

/**
 * Builds the payment form router. Needs [withListener][PaymentFormNodeBuilder.withListener] to be set.
 */
class PaymentFormNodeBuilder(
    private val componentBuilder: PaymentFormComponent.Builder
) : RouterProvider {

    private var listener: PaymentResultListener? = null

    /**
     * Starts as Absent; withInput wraps its argument with optionalOf, so it also accepts null.
     */
    private var input: Optional<PaymentInput> = Absent

    /**
     * Stays true unless setCanSubmit changes it.
     */
    private var canSubmit: Boolean = true

    /**
     * requireNotNull throws IllegalArgumentException with this message if withListener was never
     * called.
     */
    override fun getRouter(): Router =
        componentBuilder
            .listener(requireNotNull(listener, { "Payment form node cannot be built without a listener" }))
            .input(input)
            .canSubmit(canSubmit)
            .build()
            .router

    fun setCanSubmit(value: Boolean) : PaymentFormNodeBuilder {
        canSubmit = value
        return this
    }

    fun withListener(listener: PaymentResultListener): PaymentFormNodeBuilder = apply {
        this.listener = listener
    }

    fun withInput(input: PaymentInput?): PaymentFormNodeBuilder = apply {
        this.input = optionalOf(input)
    }
}
