package app.expenses.ui

import b40.j_2
import prilaren.PrilaRenProvider

/**
 * The view is looked up by the internal ExpenseScreenActions type but returned as
 * ExpenseScreenState.
 */
fun PrilaRenProvider.observeExpenseScreen(): j_2<ExpenseScreenState> {
    return observeView(ExpenseScreenActions::class)
}
