/*
 * Stores one payment execution with its ids, priority, status, creation time, the payment input
 * kept as raw JSON, and the raw result fields; parseInput turns that JSON back into a
 * PaymentInput.
 */
package app.payment2

import com.squareup.moshi.Moshi
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatus

data class PaymentExecutionData(
    val localId: Long? = null,
    val uuid: String,
    val paymentToken: String?,
    val priority: PaymentPriority?,
    val status: PaymentExecutionStatus = PaymentExecutionStatus.UNKNOWN,
    val created: Long = System.currentTimeMillis(),
    val rawInputJson: String,
    val resultPaymentId: String? = null,
    val resultRawStructuredErrors: String? = null,
    val resultRawErrors: String? = null,
) {

    fun parseInput(jsonMapper: Moshi): PaymentInput {
        // Throws IllegalStateException when the JSON decodes to null.
        return checkNotNull(
            jsonMapper.adapter<PaymentInput>(PaymentInput::class.java)
                .fromJson(rawInputJson)
        )
    }

}
