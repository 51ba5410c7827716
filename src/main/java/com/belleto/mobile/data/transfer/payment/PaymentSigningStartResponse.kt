package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for generating signing token
 */
@Json(name = "createPaymentSigningToken")
@JsonClass(generateAdapter = true)
data class PaymentSigningStartResponse(
        val paymentToken: String? = null,
        val errors: List<PaymentError>? = null
)
