/*
 * Two states that a payment execution status check can report.
 */
package com.belleto.mobile.business.transfer.payment

import androidx.annotation.Keep

@Keep
enum class PaymentExecutionCheckStatus {

    IN_PROGRESS,
    SUCCESS

}
