package com.belleto.mobile.business.transfer.payment

import androidx.annotation.Keep

/**
 * The state of a payment's signature as the bank reports it while it is polled.
 */
@Keep
enum class PaymentSigningStatus {

    IN_PROGRESS,
    SIGNED

}
