/*
 * Observes the expense screen state through PluginRouterProvider.observeView, keyed by the
 * ExpenseScreenActions class.
 */
package app.expenses.ui

import b40.j_2
import prilaren.PluginRouterProvider

fun PluginRouterProvider.observeExpenseScreen(): j_2<ExpenseScreenState> {
    return observeView(ExpenseScreenActions::class)
}
