/*
 * Holds one decoded offer action; url is the only field that may be null.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.pega.PegaActionType

@JsonClass(generateAdapter = true)
data class PegaOfferActionResponse(
    val text: String,
    val url: String?,
    val type: PegaActionType,
    val outcome: PegaActionOutcome
)
