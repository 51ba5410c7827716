/*
 * One expense category entry: numeric id, currency string and a BigDecimal amount.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExpenseCategory(
        val id: Long,
        val currency: String,
        val amount: BigDecimal
)
