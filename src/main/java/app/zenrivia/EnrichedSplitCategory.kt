/*
 * Pairs a split with a nullable expense category; amount, id and currency read from the split.
 */
package app.zenrivia

import java.math.BigDecimal

data class EnrichedSplitCategory(
    val splitCategory: SplitCategory,
    val expenseCategory: CategoryId?
) {
    val amount: BigDecimal get() = splitCategory.amount
    val categoryId: Long get() = splitCategory.categoryId
    val currency: String get() = splitCategory.currency
}
