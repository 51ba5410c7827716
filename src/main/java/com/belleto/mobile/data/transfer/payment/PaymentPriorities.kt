/*
 * Priorities offered for a payment, with any errors; both lists default to empty when missing from
 * JSON.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentPriority

@JsonClass(generateAdapter = true)
data class PaymentPriorities(
    internal val availablePaymentPriorities: List<PaymentPriority> = emptyList(),
    internal val errors: List<PaymentError> = emptyList()
)
