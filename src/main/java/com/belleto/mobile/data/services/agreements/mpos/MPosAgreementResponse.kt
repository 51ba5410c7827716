/*
 * Holds a company registration number and its outlets, read from JSON by a generated adapter.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchMPosAgreement")
@JsonClass(generateAdapter = true)
data class MPosAgreementResponse(
    val companyRegNr: String,
    val outlets: List<MPosOutletResponse>
)
