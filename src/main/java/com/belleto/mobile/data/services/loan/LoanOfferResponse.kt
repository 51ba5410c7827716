package com.belleto.mobile.data.services.loan

import com.belleto.mobile.business.services.loan.LoanOfferType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * One loan offer as fetchLoanOffers gives it (offerId, offerType, amount).
 */
@JsonClass(generateAdapter = true)
data class LoanOfferResponse(
    val offerId: String,
    @Json(name = "offerType") val type: LoanOfferType,
    val amount: BigDecimal
)
