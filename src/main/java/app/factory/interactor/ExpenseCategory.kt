/*
 * A raw expense amount keyed by a numeric category id, before enrichment.
 */
package app.factory.interactor

import app.domain.MonetaryValue

data class ExpenseCategory(val categoryId: Long,
                                    val expenses: MonetaryValue)
