/*
 * One currency's available funds, kept as BigDecimal, and both JSON keys are required.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ScopedBalanceResponse(
    val currency: String,
    val availableFunds: BigDecimal
)
