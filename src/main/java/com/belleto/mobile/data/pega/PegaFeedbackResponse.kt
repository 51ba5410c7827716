package com.belleto.mobile.data.pega

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.network.GeneralResponseError

/**
 * The answer to sendNbaFeedback: the Success message or the Failure error. Both fields default to
 * null, so an empty object is accepted.
 */
@Json(name = "sendNbaFeedback")
@JsonClass(generateAdapter = true)
data class PegaFeedbackResponse(
    val message: String? = null,
    val error: GeneralResponseError? = null
)
