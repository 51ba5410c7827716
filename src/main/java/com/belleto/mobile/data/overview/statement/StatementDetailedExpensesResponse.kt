/*
 * Holds a currency, an income amount and nested StatementExpenses, with a Moshi adapter generated
 * for it.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@Json(name = "forDateRange")
@JsonClass(generateAdapter = true)
data class StatementDetailedExpensesResponse(
        val currency: String,
        val income: BigDecimal,
        val expenses: StatementExpenses
)
