/*
 * Backs an overview screen for one account of the selected customer. Fetches and streams come from
 * the account service: the session is keyed by the customer id and accountId, while the balances
 * stream and the header use the account id. Two actions resolve an Ibank link for a product type
 * and send it to the router's toIbank. Their subscriptions are registered through
 * RouterInteractor.addTo. When the header finds no account, hideLoading runs, and that only
 * forwards to the listener's onRetry.
 */
package com.belleto.mobile.business.overview.currencies

import account.selection.Account
import account.selection.AccountService
import account.selection.Balance
import b40.o_2
import b40.w_2
import app.overview.OverviewJumpView
import app.overview.OverviewListener
import app.overview.OverviewView
import app.factories.core3.SelectedCustomer
import ibank.IbankProductType
import app.router.ResultMapper
import app.router.RouterInteractor
import app.domain.UrlComponents
import functional.util.Absent
import functional.util.QueryResult
import functional.util.Some
import functional.util.subscribeBy

class OverviewCurrenciesInteractorImpl(
    private val accountRepository: AccountService,
    private val selectedCustomer: SelectedCustomer,
    private val accountId: String,
    private val listener: OverviewListener,
    private val getIbankServiceLink: ResultMapper<IbankProductType, w_2<UrlComponents>>
) : RouterInteractor<OverviewJumpView>(),
    OverviewView {

    /**
     * The fetch needs both ids, while observeHeader looks the account up by accountId alone.
     */
    override fun observeSession(): w_2<QueryResult> = accountRepository.fetchTransactions(selectedCustomer.id, accountId)

    override fun observeItems(): o_2<List<Balance>> {
        // Skip the initial (possibly stale) values from local db, since new values are queried from server,
        // which leads to another emission from this stream that will be handled.
        return accountRepository.fetchBalancesFor(selectedCustomer.id, accountId).X0(1L)
    }

    override fun showError() {
        // Resolves the CURRENCY_RATES link and opens it through toIbank. The bound reference
        // evaluates requireRouter when the subscription is built, not on success, so a router must
        // already be attached when showError is called.
        RouterInteractor.addTo(this, getIbankServiceLink.map(IbankProductType.CURRENCY_RATES)
            .subscribeBy(onSuccess = requireRouter()::toIbank))
    }

    override fun observeHeader(): o_2<Account> = accountRepository.observeAccount(accountId)
        .b0 { result ->
            when (result) {
                // hideLoading runs as a side effect before the replacement stream is returned. The
                // listener's onRetry therefore fires every time an Absent result arrives.
                Absent -> {
                    hideLoading()
                    o_2.V<Account>()
                }
                is Some -> o_2.t0(result.value)
            }
        }

    /**
     * Notifying the listener is the whole effect. This is also called from observeHeader whenever
     * the account is absent.
     */
    override fun hideLoading() {
        listener.onRetry()
    }

    override fun refresh() {
        // Same path as showError, but it resolves the CURRENCY_EXCHANGE link.
        RouterInteractor.addTo(this, getIbankServiceLink.map(IbankProductType.CURRENCY_EXCHANGE)
            .subscribeBy(onSuccess = requireRouter()::toIbank))
    }
}
