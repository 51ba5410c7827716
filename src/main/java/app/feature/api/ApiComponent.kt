/*
 * State holder for a PaymentRequestPresenter. Its builder takes an optional fee limit, an optional
 * client id and a PaymentRequestListener. Each setter returns the builder, so the calls chain
 * before build.
 */
package app.feature.api

import app.factories.ui.PaymentRequestPresenter
import app.payment.request.PaymentRequestListener
import functional.util.Optional
import java.math.BigDecimal
import state.StateHolder

interface ApiComponent : StateHolder<PaymentRequestPresenter> {

    interface ApiComponentBuilder {

        fun withFeeLimit(
            feeLimit: Optional<BigDecimal>
        ): ApiComponentBuilder

        fun withClientId(
            clientId: Optional<String>
        ): ApiComponentBuilder

        fun withAuthStore(
            listener: PaymentRequestListener
        ): ApiComponentBuilder

        fun build(): ApiComponent
    }
}
