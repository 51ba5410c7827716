package app.factory.interactor

import app.domain.MonetaryValue

/**
 * Object to hold customers expenses for the view.
 *
 * For completed/previously existing months, the expenses are in [pastMonthsExpenses].
 *
 * When there are no current month expenses, the field [currentMonthExpenses] will be null.
 */
data class StatementExpensesView(val currentMonthExpenses: StatementMonthExpenses?,
                                          val pastMonthsExpenses: List<StatementMonthExpenses>,
                                          val pastMonthsAverageExpenses: MonetaryValue)
