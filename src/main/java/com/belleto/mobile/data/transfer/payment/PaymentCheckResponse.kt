/*
 * Models a checkPayment result. paymentCorrection, fee and destinationBank are required, while
 * errors default to an empty list and priorities default to
 * PaymentPrioritiesProvider.defaultPriorities.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment2.PaymentPrioritiesProvider

@Json(name = "checkPayment")
@JsonClass(generateAdapter = true)
data class PaymentCheckResponse(
    val paymentErrors: List<PaymentError> = emptyList(),
    val paymentCorrection: PaymentCorrection,
    val fee: PaymentFeeData,
    val destinationBank: PaymentDestination,
    val availablePaymentPriorities: PaymentPriorities = PaymentPrioritiesProvider.defaultPriorities
)
