/*
 * Source for the overview: loads an optional account summary, refreshes and observes the overview
 * transaction and loading flag, and clears errors.
 */
package app.factory.transactiondetails

import b40.b_2
import b40.o_2
import b40.w_2

import com.belleto.mobile.business.overview.Transaction

import functional.util.Optional

import account.selection.AccountSummary

interface OverviewDataSource {
    fun loadAccounts(): w_2<Optional<AccountSummary>>
    fun refreshOverview(): b_2
    fun observeOverview(): o_2<Optional<Transaction>>
    fun observeLoading(): o_2<Boolean>
    fun clearError()
}
