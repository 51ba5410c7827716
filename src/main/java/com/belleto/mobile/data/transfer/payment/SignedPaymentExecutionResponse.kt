package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment2.PaymentExecutionResult

/**
 * Model for executing signed payment
 */
@Json(name = "executeSignedPayment")
@JsonClass(generateAdapter = true)
data class SignedPaymentExecutionResponse(

        @Json(name = "__typename")
        override val typename: String = "",

        override val paymentId: String? = null,

        override val errors: List<PaymentError>? = null

) : PaymentExecutionResult
