/*
 * Immutable triple of a category id, a BigDecimal amount and a currency for one split part.
 */
package app.zenrivia

import java.math.BigDecimal

data class SplitCategory(
    val categoryId: Long,
    val amount: BigDecimal,
    val currency: String
)
