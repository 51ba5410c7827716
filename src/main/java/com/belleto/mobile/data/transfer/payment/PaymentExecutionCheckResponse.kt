/*
 * Holds the result of a payment check: whether signing is needed, the priorities offered and any
 * errors, with defaults for the last two when absent.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment2.PaymentPrioritiesProvider

@JsonClass(generateAdapter = true)
@Json(name = "checkPayment")
data class PaymentExecutionCheckResponse(
    val needsSigning: Boolean,
    val availablePaymentPriorities: PaymentPriorities = PaymentPrioritiesProvider.defaultPriorities,
    val paymentErrors: List<PaymentError> = emptyList()
)
