package app.expenses.ui

import app.factory.customerselection.ItemsProvider
import app.flow2.FlowNode
import b40.j_2

/**
 * The public side of the expense screen, exposing only the expense items stream.
 */
interface ExpenseScreenState : FlowNode {
    fun observeExpenses(): j_2<ItemsProvider>

    /** observeExpenses under the name the overview's node flow calls it by: the customer selection. */
    fun flowToCustomerSelection(): j_2<ItemsProvider> = observeExpenses()
}
