package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus

/**
 * Answer of signWithPin: the signature's status as the result on success, the errors on failure.
 */
@Json(name = "signWithPin")
@JsonClass(generateAdapter = true)
data class SignWithPinResponse(
        @Json(name = "status") val result: PaymentSigningStatus? = null,
        val errors: List<PaymentError>? = null
)
