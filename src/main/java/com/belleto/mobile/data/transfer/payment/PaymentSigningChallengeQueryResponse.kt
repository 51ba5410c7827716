package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.execution.SigningMethod
import com.belleto.mobile.data.network.GeneralResponseError

/**
 * Model for querying challenge code
 */
@Json(name = "generateSigningChallenge")
@JsonClass(generateAdapter = true)
data class PaymentSigningChallengeQueryResponse(
        val challengeCode: String? = null,
        val message: String? = null,
        val signingMethod: SigningMethod? = null,
        val error: GeneralResponseError? = null
)
