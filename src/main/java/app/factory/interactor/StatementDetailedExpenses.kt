package app.factory.interactor

import app.domain.MonetaryValue

/**
 * Statistics regarding a customer's expenses, broken down into categories.
 */
data class StatementDetailedExpenses(val totalExpenses: MonetaryValue,
                                   val totalIncome: MonetaryValue,
                                   val expenseCategories: List<ExpenseCategory>)
