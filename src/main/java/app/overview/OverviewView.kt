/*
 * Overview screen contract: it streams the session query result, the balance items and the header
 * account, and offers error, loading and refresh hooks.
 */
package app.overview

import account.selection.Account
import account.selection.Balance
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface OverviewView {

    fun observeSession(): w_2<QueryResult>

    fun observeItems(): o_2<List<Balance>>

    fun showError()

    fun observeHeader(): o_2<Account>

    fun hideLoading()

    fun refresh()
}
