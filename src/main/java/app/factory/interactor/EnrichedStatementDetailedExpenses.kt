package app.factory.interactor

/**
 * Statistics regarding a customer's expenses, broken down into categories.
 */
data class EnrichedStatementDetailedExpenses(val expenses: StatementDetailedExpenses,
                                                      val expenseCategories: List<EnrichedExpenseCategory>) {
    /**
     * The totals come from the wrapped statement, so they are not recomputed from
     * expenseCategories.
     */
    val totalExpenses get() = expenses.totalExpenses
    val totalIncome get() = expenses.totalIncome
}
