package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * A month's expenses in a statement: one required amount.
 */
@JsonClass(generateAdapter = true)
data class MonthExpenses(
    val amount: BigDecimal
)
