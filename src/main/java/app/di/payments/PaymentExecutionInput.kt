/*
 * Bundles a payment input for execution; each instance generates a fresh random UUID string unless
 * one is passed.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.util.UUID

data class PaymentExecutionInput(
    val paymentInput: PaymentInput,
    val uuid: String = UUID.randomUUID().toString(),
    val paymentToken: String? = null,
    val priority: PaymentPriority? = null
)
