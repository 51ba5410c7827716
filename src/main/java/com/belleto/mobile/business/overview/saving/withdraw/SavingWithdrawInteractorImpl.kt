package com.belleto.mobile.business.overview.saving.withdraw

import account.selection.Account
import account.selection.AccountService
import account.selection.Balance
import app.domain.MonetaryValue
import app.exchange.ExchangeInteractor
import app.exchange.ExchangeListenerRegistry
import app.exchange.ExchangeView
import app.external.ExternalActions
import app.router.RouterInteractor
import b40.j_2
import b40.o_2
import b40.w_2
import functional.util.QueryResult
import io.reactivex.Observable
import java.math.BigDecimal

/**
 * The saving withdrawal of one savings account: its available funds, whether an amount can be
 * withdrawn, the withdrawal through the savings repository; a withdrawn amount, or a cancel (no
 * amount), ends the withdrawal at the listener.
 */
class SavingWithdrawInteractorImpl(
    private val accountService: AccountService,
    private val savingsRepository: ExternalActions,
    private val accountId: String,
    private val listener: ExchangeListenerRegistry
) : RouterInteractor<ExchangeView>(), ExchangeInteractor {

    private fun balances(): Observable<Balance> = accountService.observeAccount(accountId)
        .flatMap { account -> account.getOrNull()?.let { Observable.just<Account>(it) } ?: Observable.empty() }
        .map { it.mainBalance }

    override fun loadRates(): o_2<Balance> = o_2.from(balances())

    /** An amount above zero and within the available funds. */
    override fun checkLimit(amount: BigDecimal): w_2<Boolean> = w_2.from(
        balances().firstElement()
            .map { amount > BigDecimal.ZERO && amount <= it.availableFunds }
            .toSingle(false)
    )

    override fun convertAmount(amount: BigDecimal): j_2<QueryResult> = j_2.from(
        balances().firstOrError()
            .flatMap { balance ->
                savingsRepository.sendPayment(accountId, amount)
                    .doOnSuccess { result ->
                        if (result is QueryResult.QuerySuccess) {
                            listener.setListener(MonetaryValue(amount = amount, currency = balance.currency))
                        }
                    }
            }
            .toMaybe()
    )

    override fun clear() {
        listener.setListener(null)
    }
}
