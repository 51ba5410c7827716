/*
 * An expense amount paired with its resolved category, which is null when the lookup found none.
 */
package app.factory.interactor

import app.domain.MonetaryValue
import app.zenrivia.CategoryId

data class EnrichedExpenseCategory(val category: CategoryId?, val expenses: MonetaryValue)
