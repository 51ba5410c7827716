/*
 * Drives a payment form: it loads the customer's accounts, picks an initial source account from
 * the optional prefilled input, and derives balances and a selected currency from that account.
 * The account list is shared and replayed. The selected account is worked out again for each new
 * list and then follows ids pushed through showMessage, while loading balances feeds back into the
 * currency relay. Submitting stores the input and a fresh request id. Payment results arrive
 * through onPaymentResultChanged and are republished and routed, and the two restore callbacks
 * turn a chosen failure action or currency back into relay emissions.
 */
package com.belleto.mobile.business.transfer.payment.form

import account.selection.Account
import account.selection.AccountService
import account.selection.Balance
import account.selection.iban
import app.di.payments.PaymentDetailsResult
import app.di.payments.PaymentResult
import app.di.payments.PaymentResultListener as PaymentResultObserver
import app.factories.core3.SelectedCustomer
import app.payment.PaymentRepository
import app.payment.EMPTY
import app.router.RouterInteractor
import app.confirmation.Flow
import com.jakewharton.rx.replayingShare
import app.pubsub.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Either
import functional.util.Optional
import functional.util.QueryResult
import functional.util.flattenOptionalValue
import functional.util.fold
import functional.util.map
import functional.util.left
import functional.util.right
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import payment.PaymentFormNode
import payment.PaymentFormRepository
import payment.PaymentFormView
import payment.PaymentResultListener
import prilaren.PluginRegistry
import restore.RestoreCallback
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.util.UUID
import java.util.concurrent.TimeUnit

class PaymentFormInteractorImpl(
    private val paymentRepository: PaymentRepository,
    private val accountRepository: AccountService,
    private val pluginManager: PluginRegistry,
    private val paymentFormListener: PaymentResultListener,
    private val selectedCustomer: SelectedCustomer,
    private val prefilledInput: Optional<PaymentInput>
) : RouterInteractor<PaymentFormView>(),
    PaymentFormRepository,
    PaymentFormNode,
    PaymentResultObserver,
    Flow {

    /**
     * The last submitted input, kept so retryOptionListener can resubmit it; it is null until
     * submitPayment runs, and retry choices are ignored while it is null.
     */
    private var currentInput: PaymentInput? = null
    /**
     * The random id of the last summary shown, exposed through reference; it is null before the
     * first submission.
     */
    private var requestId: String? = null
    private val router: PaymentFormView get() = requireRouter()

    private fun disposedBy(disposable: Disposable) = addDisposable(disposable)

    override fun onActivate() {
        pluginManager.activate(router)
    }

    /**
     * Falls back to EMPTY when no input was prefilled.
     */
    override val paymentInput: PaymentInput
        get() = prefilledInput.fold(
            ifAbsent = { EMPTY },
            present = { it }
        )

    /**
     * Carries account ids picked through showMessage; as a PublishRelay it replays nothing, so a
     * pick reaches only the account-list subscription active at that moment.
     */
    private val selectedAccountRelay = PublishRelay.create<Optional<String>>()

    /**
     * Emits the value of selectedCurrencyRelay and drops consecutive repeats.
     */
    override val selectedAccountId: Observable<Optional<String>>
        get() = selectedCurrencyRelay.distinctUntilChanged()

    /**
     * Seeded with the prefilled currency, or with an absent value when there is no prefilled
     * input, so the relay holds a value from the start.
     */
    private val selectedCurrencyRelay = BehaviorRelay.createDefault<Optional<String>>(
        prefilledInput.map { it.currency }
    )

    /**
     * Skips absent selections and switches to the balances of each newly selected account, which
     * cancels the previous account's load; each balance list also updates the selected currency.
     */
    override fun observeCategories(): Observable<List<Balance>> {
        return selectedAccountStream.flattenOptionalValue().switchMap(::loadAccountBalances)
    }

    /**
     * Returns the balances of the whole customer, not just those of the selected account.
     */
    override fun observeBeneficiaries(): Observable<List<Balance>> {
        return accountRepository.observeBalances(selectedCustomer.id)
    }

    override val reference: String?
        get() = requestId

    /**
     * Pairs the first present currency with the first balance list, then shows recipients only if
     * a router is still attached when both have arrived.
     */
    override fun resetForm() {
        disposedBy(Singles.zip(
            selectedAccountId.flattenOptionalValue().firstOrError(), observeCategories().firstOrError()
        ).subscribeBy { (currentCurrency, categories) ->
            routerOrNull?.showRecipients(currentCurrency, categories)
        })
    }

    override fun submitPayment(input: PaymentInput, priority: PaymentPriority?) {
        currentInput = input
        // A new id is generated for every submission, so resubmitting the same input gets a
        // different reference.
        val paymentId = UUID.randomUUID().toString()
        router.showPaymentSummary(paymentId, input, priority)
        // Set after the summary is shown, so reference still returns the previous id while
        // showPaymentSummary runs.
        requestId = paymentId
    }

    override fun calculateFee(input: PaymentInput): Single<PaymentDetailsResult> {
        return paymentRepository.checkPayment(input)
    }

    override fun getPaymentDetails(): Single<QueryResult> {
        return accountRepository.fetchAccountStatement(selectedCustomer.id)
    }

    override fun close() {
        // Each emission of isFormValid decides the outcome: a valid form shows the empty state,
        // and an invalid one dismisses the listener's result.
        disposedBy(router.isFormValid().subscribeBy { isValid ->
            if (isValid) router.showEmptyState()
            else paymentFormListener.dismissResult()
        })
    }

    /**
     * Results reach only the paymentFormArgs subscribers that are present when the result arrives.
     */
    private val paymentResultRelay = PublishRelay.create<PaymentResult>()

    override val paymentFormArgs: Observable<PaymentResult>
        get() = paymentResultRelay

    override fun onResume() {
        paymentFormListener.dismissResult()
    }

    override fun onPause() {
        router.showLoading()
    }

    override fun onPaymentResultChanged(result: PaymentResult) {
        // Runs only while the router is active; the result is republished before the case below is
        // chosen.
        routeWhenActive {
            navigateBack()
            showLoading()
            paymentResultRelay.accept(result)

            // Success goes to the right side of the Either and NeedsAcceptance to the left, both
            // after a delay; Fail or NetworkError with INSTANT priority shows success at once; any
            // other result, such as a NORMAL failure, only navigates back and shows loading.
            when {
                result is PaymentResult.Success ->
                    showResultAfterDelay(right(result))
                result is PaymentResult.NeedsAcceptance ->
                    showResultAfterDelay(left(result))
                result is PaymentResult.Fail && result.priority == PaymentPriority.INSTANT ->
                    showSuccess()
                result is PaymentResult.NetworkError && result.priority == PaymentPriority.INSTANT ->
                    showSuccess()
            }
        }
    }

    /**
     * replayingShare keeps one upstream subscription for getAccounts and selectedAccountStream and
     * replays the latest list to subscribers that join later.
     */
    private val accountsStream = accountRepository.fetchAccounts(selectedCustomer.id)
        .replayingShare()

    /**
     * Each new account list restarts selection from its initial account, because switchMap drops
     * the previous inner stream.
     */
    private val selectedAccountStream = accountsStream
        .switchMap { resolveInitialAccount(it) }
        .replayingShare()

    override fun observeSourceAccounts(): Observable<Optional<Account>> {
        return selectedAccountStream
    }

    override fun getAccounts(): Observable<List<Account>> {
        return accountsStream
    }

    /**
     * The first account is pre-selected, unless the prefilled input names a sender account that is
     * in the list. When the prefilled recipient IBAN is the first account's, the second account is
     * pre-selected instead.
     */
    private fun resolveInitialAccount(accounts: List<Account>): Observable<Optional<Account>> {
        // Example: with accounts [A, B], a prefilled sender C that is not in the list and a
        // recipient IBAN equal to A's, the result is B; an empty list gives an absent id.
        val initialAccountId = accounts.firstOrNull()
            .toOptional()
            .map { firstAccount ->
                prefilledInput.fold(
                    ifAbsent = { firstAccount.accountId },
                    present = { input ->
                        val senderAccountId = input.senderAccountId
                        when {
                            senderAccountId != null
                                && accounts.find { it.accountId == senderAccountId } != null -> senderAccountId
                            input.recipientIban == firstAccount.iban && accounts.size > 1 -> accounts[1].accountId
                            else -> firstAccount.accountId
                        }
                    }
                )
            }

        // The initial id comes first and ids from showMessage follow; distinctUntilChanged drops a
        // pick of the account that is already selected.
        return selectedAccountRelay.startWith(Observable.just(initialAccountId))
            .distinctUntilChanged()
            .map { id -> findAccountForCurrency(accounts, id) }
    }

    private fun findAccountForCurrency(
        accounts: List<Account>,
        accountId: Optional<String>
    ): Optional<Account> {
        // Looks the id up in the current list by accountId.
        return accountId.map { id -> accounts.find { it.accountId == id } }
    }

    private fun loadAccountBalances(selectedAccount: Account): Observable<List<Balance>> {
        // The side effect on each balance list keeps the selected currency in step with this
        // account.
        return accountRepository.fetchBalancesFor(selectedCustomer.id, selectedAccount.accountId)
            .doOnNext { allBalances -> updateSelectedCurrency(selectedAccount, allBalances) }
    }

    private fun updateSelectedCurrency(selectedAccount: Account, allBalances: List<Balance>) {
        val currentSelectedCurrency = checkNotNull(selectedCurrencyRelay.value)

        // Example: if the current currency is EUR, the balances are USD and GBP, and the main
        // balance is GBP, the result is GBP; if the current currency is USD, it stays USD.
        val newSelectedCurrency = currentSelectedCurrency.fold(
            ifAbsent = { defaultCurrencyOf(selectedAccount) },
            present = { currency ->
                if (allBalances.any { it.currency == currency }) {
                    currency.toOptional()
                } else {
                    defaultCurrencyOf(selectedAccount)
                }
            }
        )

        // Emitted even when unchanged; selectedAccountId filters out the repeat with
        // distinctUntilChanged.
        selectedCurrencyRelay.accept(newSelectedCurrency)
    }

    private fun defaultCurrencyOf(account: Account): Optional<String> {
        return account.mainBalance.currency.toOptional()
    }

    override fun showMessage(accountId: String) {
        // Pushes the id as the newly selected account, which reloads balances through
        // observeCategories.
        selectedAccountRelay.accept(accountId.toOptional())
    }

    private fun showResultAfterDelay(result: Either<PaymentResult.NeedsAcceptance, PaymentResult.Success>): Disposable {
        // Delays showing the result by 1500 ms; the disposable is registered through addDisposable
        // with the interactor's other subscriptions.
        return Single.timer(1500, TimeUnit.MILLISECONDS)
            .subscribeBy {
                paymentFormListener.showPaymentResult(result)
            }.also { disposedBy(it) }
    }

    val retryOptionListener = object : RestoreCallback {
        override fun onRestoreStarted() {
            router.showProgress()
        }

        override fun onRestoreFinished(key: Any) {
            router.showProgress()
            currentInput?.let {
                // The key is cast to PaymentFailureAction only when an input exists; TRY_AGAIN
                // resubmits with INSTANT priority, TRY_AGAIN_AS_REGULAR with NORMAL, and CANCEL
                // emits nothing.
                when (key as PaymentFailureAction) {
                    PaymentFailureAction.TRY_AGAIN -> retryRelay.accept(it to PaymentPriority.INSTANT)
                    PaymentFailureAction.TRY_AGAIN_AS_REGULAR -> retryRelay.accept(it to PaymentPriority.NORMAL)
                    else -> { /* no-op */ }
                }
            }
        }
    }

    val currencyPickerListener = object : RestoreCallback {
        override fun onRestoreStarted() {
            router.hideProgress()
        }

        override fun onRestoreFinished(key: Any) {
            router.hideProgress()
            // The key is cast to String and becomes the selected currency, replacing whatever
            // updateSelectedCurrency chose.
            selectedCurrencyRelay.accept((key as String).toOptional())
        }
    }

    /**
     * Holds retry requests as pairs of input and priority; only subscribers present when a retry
     * arrives see it through paymentState.
     */
    private val retryRelay = PublishRelay.create<Pair<PaymentInput, PaymentPriority?>>()

    override val paymentState: Observable<Pair<PaymentInput, PaymentPriority?>>
        get() = retryRelay
}
