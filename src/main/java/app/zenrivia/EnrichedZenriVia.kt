package app.zenrivia

import java.math.BigDecimal

/**
 * expenseCategory is null when enrich finds no matching id; the getters below read through to
 * zenriVia.
 */
data class EnrichedZenriVia(
    val zenriVia: ZenriVia,
    val expenseCategory: CategoryId?
) {
    val amount: BigDecimal get() = zenriVia.amount
    val categoryId: Long get() = zenriVia.categoryId
    val currency: String get() = zenriVia.currency
}
