package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus

/**
 * Answer of checkSignatureStatus: the status on success, the errors on failure.
 */
@Json(name = "checkSignatureStatus")
@JsonClass(generateAdapter = true)
data class PaymentSigningStatusResponse(
        val status: PaymentSigningStatus? = null,
        val errors: List<PaymentError>? = null
)
