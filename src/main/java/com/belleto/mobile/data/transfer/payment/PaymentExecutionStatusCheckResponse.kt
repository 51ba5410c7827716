/*
 * Carries a payment execution status and a list of general errors; both default to null, so a
 * response may omit either field or set it to null.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentExecutionCheckStatus
import com.belleto.mobile.data.network.GeneralResponseError

@JsonClass(generateAdapter = true)
@Json(name = "checkPaymentExecutionStatus")
data class PaymentExecutionStatusCheckResponse(
    val status: PaymentExecutionCheckStatus? = null,
    val errors: List<GeneralResponseError>? = null
)
