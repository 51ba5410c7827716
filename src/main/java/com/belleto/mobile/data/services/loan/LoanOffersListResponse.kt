package com.belleto.mobile.data.services.loan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer to the fetchLoanOffers query: the customer's loan offers, none when the field is absent.
 */
@JsonClass(generateAdapter = true)
data class LoanOffersListResponse(
    @Json(name = "fetchLoanOffers") val loanOffers: List<LoanOfferResponse> = emptyList()
)
