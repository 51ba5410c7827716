/*
 * Holds an expense total with its category list, which StatementExpensesJsonAdapter reads and
 * writes.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class StatementExpenses(
    val amount: BigDecimal,
    val categories: List<ExpenseCategory>
)
