/*
 * Navigation contract combining Router and BaseView, with one call per destination; destinations
 * that need an id take a string, and transfer takes both a source id and a target id.
 */
package app.overview.accounts

import app.router.BaseView
import prilaren.Router

interface OverviewNavigator : Router, BaseView {
    fun goBack()
    fun openHistory()
    fun openOverview()
    fun openPayment(paymentId: String)
    fun openAccount(accountId: String)
    fun openLoan(loanId: String)
    fun openSavings(savingsId: String)
    fun openSettings()
    fun openTransfer(fromId: String, toId: String)
    fun openCard(address: String)
}
