/*
 * Backs a transfer between the selected customer's own accounts. It lists the customer's accounts
 * minus the recipient, tracks EUR balances, keeps a selected sender account and starts payments
 * through the router. The account and balance streams are shared with replay, so the selection
 * stream, the funds check and the views each reuse one fetch. Selection starts from a computed
 * default and then follows ids pushed through onAccountSelected. Results from the payment flow are
 * re-emitted on getPaymentResults, and on success or needed acceptance they are also passed to the
 * listener.
 */
package com.belleto.mobile.business.transfer.payment.ownaccount

import account.selection.Account
import account.selection.AccountService
import account.selection.Balance
import com.jakewharton.rx.replayingShare
import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.factories.core3.SelectedCustomer
import app.di.payments.PaymentResult
import app.di.payments.PaymentResultListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Maybes
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.UUID
import app.pubsub.c_2
import app.payment.PaymentDetailsProvider
import app.router.RouterInteractor
import io.reactivex.rxkotlin.subscribeBy
import app.execution.PaymentExecutionView
import business.ownaccount.PaymentListener
import business.ownaccount.PaymentToOwnAccountInteractor

class PaymentToOwnAccountInteractorImpl(
    private val accountRepository: AccountService,
    private val selectedCustomer: SelectedCustomer,
    private val recipientAccountId: String,
    private val listener: PaymentListener
) : RouterInteractor<PaymentExecutionView>(),
    PaymentToOwnAccountInteractor,
    PaymentDetailsProvider,
    PaymentResultListener {

    private val selectedAccountChangeStream = c_2.create<String>()
    private val paymentResultRelay = c_2.create<PaymentResult>()
    private var selectedAccountId: String? = null

    /**
     * Drops the recipient so the sender list can't contain the target account. replayingShare
     * hands later subscribers the last list without a new fetch.
     */
    override val accountsStream: Observable<List<Account>> =
        accountRepository.fetchAccounts(selectedCustomer.id)
            .map { accounts -> accounts.filter { it.accountId != recipientAccountId } }
            .replayingShare()

    private val balancesStream: Observable<List<Balance>> =
        accountRepository.observeBalances(selectedCustomer.id, getSupportedCurrency()).replayingShare()

    /**
     * Each new account list restarts selection from the default. The check throws, which errors
     * the stream, when filtering left no account.
     */
    private val selectedAccountStream: Observable<Account> =
        accountsStream.switchMap { accounts ->
            check(accounts.isNotEmpty()) {
                "No accounts to transfer money from. This node is available only when payment allowed account count > 0 and recipient account is not the only payment allowed account"
            }

            // With A at 0 EUR and B at 10 EUR, B is preselected. If no account holds positive EUR
            // funds, A is. Later ids come from onAccountSelected. distinctUntilChanged drops a
            // repeat of the current id, and first throws for an id that isn't in the list.
            selectedAccountChangeStream.startWith(
                // Preselect the first account with funds in the supported currency, else the first account
                balancesStream
                    .firstElement()
                    .map { balances ->
                        val supportedCurrency = getSupportedCurrency()
                        (accounts
                            .find { account ->
                                balances
                                    .find { it.accountId == account.accountId && it.currency == supportedCurrency }
                                    ?.let { balance -> balance.availableFunds > ZERO }
                                    ?: false
                            }
                            ?: accounts.first())
                            .accountId
                    }
                    .toObservable()
            )
                .distinctUntilChanged()
                .map { selectedAccountId -> accounts.first { it.accountId == selectedAccountId } }
        }
            .replayingShare()

    override fun hasSufficientFunds(accountId: String, amount: BigDecimal): Single<Boolean> =
        if (amount > ZERO) {
            // Only the first balance list is read. An account with no EUR entry counts as zero, so
            // amount 50 against a balance of 40, or against a missing entry, yields false.
            balancesStream
                .firstOrError()
                .map { balances ->
                    val supportedCurrency = getSupportedCurrency()
                    (balances
                        .find { it.accountId == accountId && it.currency == supportedCurrency }
                        ?.let(Balance::availableFunds)
                        ?: ZERO)
                        .let { balance -> amount <= balance }
                }
        } else {
            // A zero or negative amount is never treated as covered.
            Single.just(false)
        }

    override fun getSupportedCurrency(): String = "EUR"

    /**
     * Null until executePayment's subscriber runs, then the UUID of the latest started execution.
     */
    override val reference: String? get() = selectedAccountId

    override fun getBalances(): Observable<List<Balance>> = balancesStream

    override fun getSelectedAccount(): Observable<Account> = selectedAccountStream

    override fun getPaymentResults(): Observable<PaymentResult> = paymentResultRelay

    override fun onCancelClicked() {
        listener.onCancel()
    }

    override fun onAccountSelected(accountId: String) {
        selectedAccountChangeStream.accept(accountId)
    }

    override fun onPaymentResultChanged(result: PaymentResult) {
        // The relay emission and the listener callbacks only happen inside routeWhenActive.
        routeWhenActive {
            onStart()
            paymentResultRelay.accept(result)

            // Only Success and NeedsAcceptance reach the listener. Other results are only relayed.
            when (result) {

                is PaymentResult.Success -> {
                    listener.onPaymentResult(result.input)
                }

                is PaymentResult.NeedsAcceptance -> {
                    listener.onPaymentResult(result.input)
                }

                else -> Unit
            }
        }
    }

    override fun executePayment(amount: BigDecimal) {
        // Waits for both the current selection and the recipient IBAN. If either completes empty,
        // no payment starts.
        addDisposableOnMain(
            Maybes.zip(
                selectedAccountStream.firstElement(),
                accountRepository.fetchIban(recipientAccountId)
            )
                .subscribeBy { (selectedAccount, recipientIban) ->
                    val paymentExecutionUuid = UUID.randomUUID().toString()
                    // A fresh UUID marks each execution. The recipient name is the customer's own
                    // name, since both accounts belong to them. When router is null the call is
                    // skipped, but the UUID is still stored.
                    router?.executePayment(
                        paymentExecutionUuid,
                        PaymentInput(
                            senderAccountId = selectedAccount.accountId,
                            amount = amount,
                            currency = getSupportedCurrency(),
                            recipientName = selectedCustomer.name,
                            recipientIban = recipientIban
                        )
                    )
                    selectedAccountId = paymentExecutionUuid
                }
        )
    }
}
