/*
 * Collects a listener, a description and an amount through chained setters. It then builds an API
 * component from them and returns that component's router.
 */
package app.factories.ui

import app.architect.Router
import app.architect.RouterProvider
import app.feature.api.ApiComponent
import app.payment.request.PaymentRequestListener
import functional.util.optionalOf
import java.math.BigDecimal

class PaymentRequestNodeBuilder(private val componentBuilder: ApiComponent.ApiComponentBuilder) :
    RouterProvider {
    private var listener: PaymentRequestListener? = null
    private var description: String? = null
    private var amount: BigDecimal? = null

    /**
     * The listener must be set first, or requireNotNull throws IllegalArgumentException.
     * Description and amount stay optional; they are wrapped by optionalOf and passed as the
     * client id and the fee limit respectively.
     */
    override fun getRouter(): Router {
        return componentBuilder.withAuthStore(
            requireNotNull(listener) { "Cannot build payment request node without a listener" }
        ).withClientId(
            optionalOf(description)
        ).withFeeLimit(
            optionalOf(amount)
        ).build()
            .router()
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained.
     */
    fun setListener(listener: PaymentRequestListener): PaymentRequestNodeBuilder {
        this.listener = listener
        return this
    }

    fun setDescription(description: String?): PaymentRequestNodeBuilder {
        this.description = description
        return this
    }

    fun setAmount(amount: BigDecimal?): PaymentRequestNodeBuilder {
        this.amount = amount
        return this
    }
}
