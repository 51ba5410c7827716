/*
 * Converts stored integer codes to and from the status and priority enums, and builds a
 * PaymentExecutionData from a PaymentExecutionInput by turning its payment input into JSON with
 * Moshi.
 */
package app.payment2

import app.di.payments.PaymentExecutionInput
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatus

internal object PaymentExecutionMappers {

    /**
     * Searches every status for the code; an unmatched code gives UNKNOWN rather than an
     * exception.
     */
    @JvmStatic fun statusFromCode(code: Int): PaymentExecutionStatus {
        return PaymentExecutionStatus.values().find { it.code == code }
            ?: PaymentExecutionStatus.UNKNOWN
    }

    /**
     * A null level stays null, but a level that no priority carries falls back to NORMAL.
     */
    @JvmStatic fun priorityFromLevel(priorityLevel: Int?): PaymentPriority? {
        return if (priorityLevel == null) {
            null
        } else {
            PaymentPriority.values().find { it.priorityLevel == priorityLevel }
                ?: PaymentPriority.NORMAL
        }
    }

    @JvmStatic fun statusCode(paymentExecutionStatus: PaymentExecutionStatus): Int {
        return paymentExecutionStatus.code
    }

    @JvmStatic fun priorityLevel(priority: PaymentPriority?): Int? {
        return priority?.priorityLevel
    }

    /**
     * Fields left out take the data class defaults: no localId, UNKNOWN status and created set to
     * now.
     */
    fun PaymentExecutionInput.toExecutionData(jsonMapper: Moshi): PaymentExecutionData {
        val rawInputJson = jsonMapper.adapter(PaymentInput::class.java)
            .toJson(this.paymentInput)
        return PaymentExecutionData(
            uuid = this.uuid,
            paymentToken = this.paymentToken,
            priority = this.priority,
            rawInputJson = rawInputJson,
        )
    }

}
