/*
 * View contract that hides loading and shows or refreshes a list of account strings.
 */
package app.accounts

import app.router.BaseView

interface AccountListView : BaseView {
    fun hideLoading()
    fun showAccounts(accounts: List<String>)
    fun updateAccounts(accounts: List<String>)
}
