/*
 * Turns a payment result and its input into notification data.
 */
package app.di.payments

import app.device3.NotificationData
import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentExecutor {
    fun executePayment(result: PaymentResult, input: PaymentInput): NotificationData
}
