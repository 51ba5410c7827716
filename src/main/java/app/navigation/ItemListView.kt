/*
 * View contract that displays WalletPrecondition items with a dismissible flag, or an error.
 */
package app.navigation

import app.router.BaseView
import app.wallet4.WalletPrecondition

interface ItemListView : BaseView {
    fun showItems(items: List<WalletPrecondition>, dismissible: Boolean)
    fun hideLoading()
    fun showError()
}
