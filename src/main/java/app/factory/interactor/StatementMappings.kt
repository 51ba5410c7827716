/*
 * Enriches statement expenses by resolving each numeric category id through a map to a CategoryId.
 */
package app.factory.interactor

import app.zenrivia.CategoryId

/**
 * An id absent from the map gives a null category, and the entry is still kept.
 */
internal fun ExpenseCategory.toEnrichedExpenseCategory(categoriesMap: Map<Long, CategoryId>): EnrichedExpenseCategory = EnrichedExpenseCategory(
  category = categoriesMap[categoryId],
  expenses = expenses
)

internal fun StatementDetailedExpenses.toEnrichedStatementDetailedExpenses(categoriesMap: Map<Long, CategoryId>): EnrichedStatementDetailedExpenses = EnrichedStatementDetailedExpenses(
  expenses = this,
  expenseCategories = expenseCategories.map { it.toEnrichedExpenseCategory(categoriesMap) }
)
