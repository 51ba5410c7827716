/*
 * Holds an agreement read from JSON: a registration number, country code, language and its
 * outlets.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MPosAgreement(
    val regNr: String,
    val countryCode: String,
    val language: String,
    val outlets: List<MPosOutletResponse>
)
