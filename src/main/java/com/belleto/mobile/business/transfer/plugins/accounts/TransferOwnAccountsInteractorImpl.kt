/*
 * Provides the own-accounts transfer screen with recipient accounts and customer data, and turns
 * its callbacks into router calls. Business customers get the summaries fetched for the selected
 * customer id. Everyone else gets all non-company summaries, reordered by sortAccountsByCustomer
 * so the selected customer's accounts come first. The account stream is created once and shared by
 * observeRecipients and showErrorDialog, which looks a summary up in it to prefill a payment. The
 * remaining callbacks each make a single router call.
 */
package com.belleto.mobile.business.transfer.plugins.accounts

import account.selection.AccountService
import account.selection.AccountSummary
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.overview.creditlimit.CreditLimitListener
import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.replay.b
import functional.util.QueryResult
import io.reactivex.rxkotlin.subscribeBy
import app.router.RouterInteractor
import app.di.transfer.LoanOffersView
import app.di.transfer.PaymentNavigator
import java.util.Comparator
import java.util.TreeMap

class TransferOwnAccountsInteractorImpl(
    private val accountRepository: AccountService,
    private val customerRepository: CustomerListView,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<PaymentNavigator>(),
    LoanOffersView,
    CreditLimitListener {

    override fun observeRecipients(): o_2<List<AccountSummary>> {
        return accountStream
    }

    /**
     * Initialized during construction, so isBusiness is read only once. The source chosen here
     * stays fixed for this instance even if the selected customer's type later differs.
     */
    private val accountStream: o_2<List<AccountSummary>> =
        (
                if (selectedCustomer.isBusiness()) {
                    accountRepository.fetchSummariesForCustomer(selectedCustomer.id)
                } else {
                    accountRepository.observeAllNonCompanyAccountSummaries()
                        .w0 { sortAccountsByCustomer(it) }
                }
            ).b()

    /**
     * Unlike accountStream, the business check runs again on every call. Non-business customers
     * get the customer list view's result wrapped as it stands.
     */
    override fun loadCustomer(): w_2<QueryResult> {
        return if (selectedCustomer.isBusiness()) {
            accountRepository.fetchAccountStatement(selectedCustomer.id)
        } else {
            w_2.from(customerRepository.customerResult)
        }
    }

    override fun navigateTo(accountId: String) {
        requireRouter().openPaymentUrl(accountId)
    }

    /**
     * Despite the name, no dialog is built here. The summary whose accountId equals the argument
     * prefills a payment with its customer name, the given description and its defaultLabel as the
     * IBAN. If no summary matches, or the router is gone when the list arrives, nothing is opened.
     */
    override fun showErrorDialog(accountId: String, description: String) {
        accountStream.o1(1L).subscribeBy { accounts ->
            accounts.firstOrNull { it.accountId == accountId }?.let { summary ->
                getRouterOrNull()?.openPayment(
                    PaymentInput(
                        recipientName = summary.customer.name,
                        description = description,
                        recipientIban = summary.defaultLabel
                    )
                )
            }
        }.addTo(this)
    }

    override fun onCreditLimitChanged() {
        requireRouter().close()
    }

    override fun hideLoading() {
        requireRouter().navigateBack()
    }

    // Accounts of the selected customer come first, the other customers' accounts follow ordered by customer name
    private fun sortAccountsByCustomer(accounts: List<AccountSummary>): List<AccountSummary> {
        // Keys compare by customer name, then by id, so customers with the same name keep separate
        // lists.
        val customerMap = TreeMap<Pair<*, String>, MutableList<AccountSummary>>(
            Comparator { lhs, rhs ->
                compareValues(lhs.second, rhs.second).takeIf { it != 0 }
                    ?: compareValues(lhs.first.toString(), rhs.first.toString())
            }
        )

        // getOrPut appends to an existing list, so the accounts of one customer keep their input
        // order.
        accounts.forEach { account ->
            val key = account.customer.id to account.customer.name
            customerMap.getOrPut(
                key,
                { mutableListOf() }
            ).add(account)
        }

        // Built as id to name, the same order as the map keys, so the comparator can match it
        // against them.
        val customer = selectedCustomer.id to selectedCustomer.name

        // Matched by name and id. If the selected customer has no accounts, the result holds just
        // the other customers' accounts.
        val sortedAccounts = customerMap.remove(customer)
            ?: ArrayList<AccountSummary>(customerMap.size * 3)

        // TreeMap iterates in comparator order. Example: keys (2, Ann), (3, Ann) and (1, Bob) with
        // selected customer (1, Bob) give Bob's accounts first, then customer 2's, then customer
        // 3's.
        customerMap.entries.forEach { customerAccounts ->
            sortedAccounts.addAll(customerAccounts.value)
        }

        // toList copies into a new list, so callers don't get the mutable list that was taken out
        // of the map.
        return sortedAccounts.toList()
    }
}
