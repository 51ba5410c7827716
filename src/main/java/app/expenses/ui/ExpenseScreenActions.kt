/*
 * Internal view contract for the expense screen, with load, retry and close callbacks and an
 * ItemsProvider stream.
 */
package app.expenses.ui

import app.factory.customerselection.ItemsProvider
import app.router.BaseView
import b40.j_2

internal interface ExpenseScreenActions : BaseView {
    fun onLoad()
    fun onRetry()
    fun observeExpenses(): j_2<ItemsProvider>
    fun onClose()
}
