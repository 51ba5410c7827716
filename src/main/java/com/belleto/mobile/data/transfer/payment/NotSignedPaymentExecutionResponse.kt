/*
 * Models an executePayment result that is mapped from JSON by its generated adapter. It exposes
 * the __typename, an optional payment id and optional errors through PaymentExecutionResult.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment2.PaymentExecutionResult

@Json(name = "executePayment")
@JsonClass(generateAdapter = true)
data class NotSignedPaymentExecutionResponse(
    @Json(name = "__typename") override val typename: String = "",
    override val paymentId: String? = null,
    override val errors: List<PaymentError>? = null
) : PaymentExecutionResult
