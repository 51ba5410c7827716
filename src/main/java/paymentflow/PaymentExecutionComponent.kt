package paymentflow

import app.architect.Router
import app.di.payments.PaymentResultListener
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import functional.util.Optional

/**
 * The component of one payment's confirmation and execution (PaymentExecutionNodeBuilder builds
 * it): the payment, its execution uuid, the requested priority and the listener of its result.
 */
interface PaymentExecutionComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PaymentResultListener): Builder

        fun input(input: PaymentInput): Builder

        fun paymentExecutionUuid(paymentExecutionUuid: String): Builder

        fun priority(priority: Optional<PaymentPriority>): Builder

        fun build(): PaymentExecutionComponent
    }
}
