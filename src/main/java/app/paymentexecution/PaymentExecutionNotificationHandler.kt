/*
 * Links failed payment executions to the notifications that report them. executePayment builds a
 * failure notification that carries the payment input as JSON in its extras. matches recognises an
 * intent with that extra, parses it back and restarts the payment form flow with it. Both sides
 * use the same payload key and Moshi PaymentInput adapter, so the JSON round-trips.
 */
package app.paymentexecution

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.device2.IntentMatcher
import app.device3.NotificationData
import app.di.payments.PaymentExecutor
import app.di.payments.PaymentResult
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.transfer2.R
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.transfer.payment.PaymentInput
import payment.PaymentFormFlowInput

class PaymentExecutionNotificationHandler(
    private val application: Application,
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val jsonMapper: Moshi
) : PaymentExecutor, IntentMatcher {
    /**
     * Returns true whenever the extra is present, even when its value is null and no flow starts.
     * Moshi's fromJson throws on malformed JSON rather than returning null.
     */
    override fun matches(intent: Intent): Boolean {
        if (intent.hasExtra(PaymentExecutionNotificationKeys.payloadKey)) {
            val input = intent.getStringExtra(PaymentExecutionNotificationKeys.payloadKey)?.let {
                jsonMapper.adapter(PaymentInput::class.java).fromJson(it)
            }
            input?.let {
                flowManager.execute(
                    PaymentFormFlowInput(it)
                )
            }

            return true
        }

        return false
    }

    override fun executePayment(executionResult: PaymentResult, input: PaymentInput): NotificationData = object : NotificationData {
        override val title: String = application.getString(R.string.transfer_payment_execution_notification_fail_title)

        override val body: String = application.getString(R.string.transfer_payment_execution_notification_fail_text, input.recipientName)

        override val channelId: String = application.getString(R.string.transfer_payment_execution_notification_channel_name)

        override val tag: String = "payment_execution_result_notification_channel_id"

        // This is a getter, so each read serialises the input again into a new Bundle.
        override val extras: Bundle get() = bundleOf(
            PaymentExecutionNotificationKeys.payloadKey to jsonMapper.adapter(PaymentInput::class.java).toJson(input)
        )
    }
}
