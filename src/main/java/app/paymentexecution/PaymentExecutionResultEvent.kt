/*
 * Analytics event that records whether a payment execution succeeded. The bundle carries success
 * as the string "true" or "false", and the input stays only on the object.
 */
package app.paymentexecution

import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import android.os.Bundle
import androidx.core.os.bundleOf
import com.belleto.mobile.business.transfer.payment.PaymentInput

class PaymentExecutionResultEvent(
    private val success: Boolean,
    val input: PaymentInput?,
    override val name: AnalyticsEventName = AnalyticsEventName.PAYMENT_EXECUTION_RESULT
) : AnalyticsEvent {
    override val bundle: Bundle = bundleOf(
        "success" to success.toString()
    )

    val isSuccess: Boolean get() = success
}
