/*
 * Holds one month's currency, income and MonthExpenses, which Moshi maps through
 * StatementMonthTotalsJsonAdapter.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import org.threeten.bp.Month

@JsonClass(generateAdapter = true)
data class StatementMonthTotals(
    val month: Month,
    val currency: String,
    val income: BigDecimal,
    val expenses: MonthExpenses
)
