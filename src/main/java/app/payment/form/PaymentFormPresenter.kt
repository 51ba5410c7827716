/*
 * Builds the payment form's view state by folding many change streams into one. bindIntents merges
 * the view's intents, the repository's account, payment-state and result streams, and the form
 * checks into changes, and reduce applies each change to the previous state. Both checking and
 * executing ask calculateFee and split its errors through checkResult; execution then waits for
 * dataSource's messages before submitPayment hands the payment on. Side-effect intents run through
 * the same subscription but add no changes.
 */
package app.payment.form

import android.app.Application
import android.content.res.Resources
import app.architect.Presenter
import app.di.payments.PaymentDetailsResult
import app.di.payments.PaymentResult
import app.loading.formatDecimal
import app.payment.form.PaymentFormViewState.PaymentFormState
import app.transfer2.fromAccount
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentInputField
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails
import app.architect.MainThreadSchedulers
import app.common2.toFailure
import functional.util.orNull
import functional.util.right
import functional.util.safeSubscribe
import io.reactivex.rxkotlin.Observables
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import payment.PaymentFormRepository

/**
 * The payment form's presenter: it shows the customer's accounts, the chosen account's balances
 * and currency, checks the form with the bank as it is filled in, and submits it to the form's
 * interactor (the repository), which opens the payment's confirmation; the payment's result
 * comes back through the repository's results.
 */
class PaymentFormPresenter internal constructor(
    private val dataSource: PaymentFormDataSource,
    private val repository: PaymentFormRepository,
    application: Application
) : Presenter<PaymentFormView2, PaymentFormViewState>() {

    val resources: Resources = application.resources

    /**
     * A getter, so an override scheduler set in MainThreadSchedulers after construction is still
     * used; the default applies only while none is set.
     */
    private val mainThread get() = MainThreadSchedulers.mainThreadScheduler ?: MainThreadSchedulers.defaultMainThreadScheduler

    /** The extra fields shown or hidden; the form's states have no kind for it. */
    private object ExtraFieldsToggled

    /**
     * Checks and executions below run through switchMap, so a newer input disposes the request
     * still in flight and only the latest result reaches reduce.
     */
    override fun bindIntents() {
        // The form is checked as it changes, and once a prefilled input has been put into its fields
        // (the view signals that while it renders, so the fields are read after the render).
        val formChecks = createBinding { view ->
            view.formChanges().mergeWith(view.accountSelectionEvents().observeOn(mainThread)).map { view.form.toPaymentInput() }
        }
            .switchMap(::checkForm)
        // A second execute click before the payment is handed on disposes the first, so only the
        // latest input is submitted.
        val executions = createBinding { view -> view.executePaymentClicks().map { view.form.toPaymentInput() } }
            .switchMap(::executePayment)
        // Each (input, priority) the repository emits is submitted again and puts the form back
        // into executing.
        val retries = repository.paymentState
            .doOnNext { (input, priority) -> repository.submitPayment(input, priority) }
            .map<Any> { PaymentFormState.PaymentExecutingState }
        // A payment that went through changed the balances: the stored accounts are fetched again
        // (the form's getPaymentDetails), so the own accounts and the next form show the new ones.
        val results = repository.paymentFormArgs
            .doOnNext { if (it is PaymentResult.Success) repository.getPaymentDetails().safeSubscribe() }
            .map(::resultState)
        // Each click flips extraFieldsVisible in reduce.
        val extraFields = createBinding { view -> view.extraFieldsToggleClicks() }.map<Any> { ExtraFieldsToggled }
        // A new recipient drops the bank's name correction and destination bank, which belonged to
        // the old recipient.
        val recipientChanges = createBinding { view -> view.recipientChanges() }.map<Any> { PaymentFormState.ResetState }
        // The prefilled input is put into the fields once: after the view shows it, it is dropped.
        val prefilledShown = createBinding { view -> view.accountSelectionEvents() }
            .map<Any> { PaymentFormState.PrefilledInputState(null) }

        // ignoreElements lets these actions run for as long as the view state is subscribed, while
        // adding no change to the state.
        val sideEffects = Observable.merge(
            createBinding { view -> view.observeAccountSelections() }.doOnNext(repository::showMessage),
            createBinding { view -> view.contentClickEvents() }.doOnNext { repository.resetForm() },
            createBinding { view -> view.backNavigations() }.doOnNext { repository.close() }
        ).ignoreElements().toObservable<Any>()

        // mergeArray subscribes in this order, so the loading flag from accountChanges and the
        // prefilled input are among the first changes, both emitted at subscription.
        val changes = Observable.mergeArray(
            accountChanges(),
            Observable.just<Any>(PaymentFormState.PrefilledInputState(repository.paymentInput)),
            formChecks, executions, retries, results, extraFields, recipientChanges, prefilledShown, sideEffects
        )
        // scan emits the default PaymentFormViewState first, then one state per change;
        // distinctUntilChanged skips a state equal to the one just rendered.
        subscribeViewState(changes.scan(PaymentFormViewState(), ::reduce).distinctUntilChanged())
    }

    /** The accounts, the chosen account's balances and the chosen currency, as they change. */
    private fun accountChanges(): Observable<Any> {
        // combineLatest waits until each of the four sources has emitted once; the beneficiaries
        // start with an empty list so they never hold the accounts back. Example: accounts A and B
        // with B selected give A unselected and B selected.
        val accounts = Observables.combineLatest(
            repository.getAccounts(),
            repository.observeSourceAccounts(),
            repository.observeBeneficiaries().startWith(emptyList<account.selection.Balance>()),
            repository.selectedAccountId
        ) { all, selected, balances, currency ->
            val selectable = all.map { it.fromAccount(selected.orNull()?.accountId == it.accountId) }
            // With no currency chosen, the accounts are shown without balances.
            val withBalances = currency.orNull()
                ?.let { AccountOptionsMapper<Unit, Unit>(selectable, balances, this).apply(it) }
                ?: selectable
            PaymentFormState.AccountsLoadedState(withBalances)
        }
        // Loading ends when the balances arrive, because reduce clears loadingAccounts here, not
        // when the accounts list arrives.
        val balances = repository.observeCategories().map<Any> { balances ->
            PaymentFormState.AccountBalancesState(balances.map { PaymentFormAccountBalance(it.availableFunds, it.currency) })
        }
        return Observable.mergeArray(
            Observable.just<Any>(PaymentFormState.LoadingAccountsState(true)),
            accounts,
            balances,
            repository.selectedAccountId.map { PaymentFormState.SelectedCurrencyState(it) }
        )
    }

    /**
     * CheckingFormState goes out before the request, which runs on the io scheduler. A network
     * error becomes a QueryFailedState marked as a check, and onErrorReturn turns any other error
     * into a fatal state so the binding lives on.
     */
    private fun checkForm(input: PaymentInput): Observable<Any> =
        repository.calculateFee(input)
            .subscribeOn(Schedulers.io())
            .map<Any> { result ->
                when (result) {
                    is PaymentDetailsResult.Result -> checkResult(input, result)
                    is PaymentDetailsResult.NetworkError -> PaymentFormState.QueryFailedState(checking = true, error = result.error)
                }
            }
            .onErrorReturn { PaymentFormState.FatalFailureState(true, false, false, it.toFailure()) }
            .toObservable()
            .startWith(PaymentFormState.CheckingFormState)

    /**
     * The form is checked once more before it is submitted: with no errors the payment goes to
     * the confirmation at the first priority the bank offers; the form stays executing until its
     * result comes back.
     */
    private fun executePayment(input: PaymentInput): Observable<Any> =
        repository.calculateFee(input)
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
            .toObservable()
            .switchMap<Any> { result ->
                when (result) {
                    is PaymentDetailsResult.NetworkError ->
                        Observable.just(PaymentFormState.QueryFailedState(executing = true, error = result.error))
                    is PaymentDetailsResult.Result -> {
                        // Any field error or any other error stops the payment before it reaches
                        // the confirmation.
                        val check = checkResult(input, result)
                        if (check.formErrors.isNotEmpty() || check.notHandledErrors != null) {
                            Observable.just(PaymentFormState.PaymentExecutionFail(check.formErrors, check.notHandledErrors))
                        } else {
                            // The bank's correction replaces the typed name: "J Smith" corrected
                            // to "John Smith" is submitted as "John Smith"; with no correction the
                            // typed name stays.
                            val payment = input.copy(recipientName = result.recipientNameCorrection ?: input.recipientName)
                            // The check result is shown first, then each message as the loading
                            // text. submitPayment runs only when the message stream completes,
                            // with the first offered priority, or null if none is offered.
                            dataSource.messageStream
                                .map<Any> { PaymentFormState.ExecutingPaymentLoadingState(it) }
                                .startWith(check)
                                .doOnComplete { repository.submitPayment(payment, result.availablePaymentPriorities.firstOrNull()) }
                        }
                    }
                }
            }
            .onErrorReturn { PaymentFormState.FatalFailureState(false, true, false, it.toFailure()) }
            .startWith(PaymentFormState.PaymentExecutingState)

    private fun checkResult(input: PaymentInput, result: PaymentDetailsResult.Result): PaymentFormState.FormCheckResult {
        // Errors on a field in defaultFields become per-field messages and the rest become plain
        // texts. Two errors, one on such a field and one not, give a one-entry map and a one-item
        // list; with no other errors, notHandledErrors is null.
        val (fieldErrors, otherErrors) = result.errors.partition { it.referenceField in defaultFields }
        // The fee is shown as its formatted amount followed by its currency, or null when the bank
        // gives no fee.
        return PaymentFormState.FormCheckResult(
            input = input,
            formErrors = fieldErrors.toFieldMessages(),
            recipientNameCorrection = result.recipientNameCorrection,
            destinationBankName = result.destinationBankName,
            paymentServiceFee = result.fee?.let { "${it.amount.formatDecimal()} ${it.currency}" },
            notHandledErrors = otherErrors.map { it.localizedErrorMessage }.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * Success and NeedsAcceptance both count as success. A failure splits its errors as
     * checkResult does, and any other result only stops the executing flag.
     */
    private fun resultState(result: PaymentResult): Any = when (result) {
        is PaymentResult.Success, is PaymentResult.NeedsAcceptance -> PaymentFormState.PaymentSuccessState(true)
        is PaymentResult.Fail -> PaymentFormState.PaymentExecutionFail(
            result.errors.filter { it.referenceField in defaultFields }.toFieldMessages(),
            result.errors.filter { it.referenceField !in defaultFields }.map { it.localizedErrorMessage }
        )
        is PaymentResult.NetworkError -> PaymentFormState.QueryFailedState(executing = true, error = result.error)
        else -> PaymentFormState.ExecutingPaymentState(false)
    }

    /**
     * associate keeps the last message when two errors name the same field.
     */
    private fun List<PaymentErrorDetails>.toFieldMessages(): Map<PaymentInputField, String> =
        associate { it.referenceField to it.localizedErrorMessage }

    /**
     * Each change copies only the fields it owns, and an unknown change leaves the state as it is.
     * A check shows the name correction only when it differs from the typed name, and it enables
     * the pay button from field errors alone. A failure clears only the flags it names: with
     * checkingForm and executingPayment both true, a failure during a check leaves
     * executingPayment true.
     */
    private fun reduce(state: PaymentFormViewState, change: Any): PaymentFormViewState = when (change) {
        is PaymentFormState.AccountsLoadedState -> state.copy(allAccounts = change.allAccounts)
        is PaymentFormState.AccountBalancesState ->
            state.copy(selectedAccountBalances = change.balances, loadingAccounts = false)
        is PaymentFormState.SelectedCurrencyState -> state.copy(selectedCurrency = change.selectedCurrency)
        is PaymentFormState.LoadingAccountsState -> state.copy(loadingAccounts = change.loading)
        is PaymentFormState.PrefilledInputState -> state.copy(prefilledInput = change.input)
        is PaymentFormState.CheckingFormState -> state.copy(checkingForm = true, fatalError = null, queryError = null)
        is PaymentFormState.FormCheckResult -> state.copy(
            checkingForm = false,
            formErrors = change.formErrors.takeIf { it.isNotEmpty() },
            queryError = change.notHandledErrors?.let { right(it) },
            recipientNameCorrection = change.recipientNameCorrection
                ?.takeIf { it != change.input.recipientName },
            recipientNameCorrected = change.recipientNameCorrection != null
                && change.recipientNameCorrection != change.input.recipientName,
            destinationBankName = change.destinationBankName,
            paymentServiceFee = change.paymentServiceFee,
            paymentInfoMessage = change.paymentInfoMessage,
            paymentButtonEnabled = change.formErrors.isEmpty()
        )
        is PaymentFormState.PaymentExecutingState -> state.copy(
            executingPayment = true, paymentExecutionSuccess = false, queryError = null, fatalError = null
        )
        is PaymentFormState.ExecutingPaymentLoadingState -> state.copy(executingPaymentLoadingMessage = change.loadingMessage)
        is PaymentFormState.ExecutingPaymentState -> state.copy(executingPayment = change.executing)
        is PaymentFormState.PaymentSuccessState -> state.copy(
            executingPayment = false, executingPaymentLoadingMessage = null, paymentExecutionSuccess = change.success
        )
        is PaymentFormState.PaymentExecutionFail -> state.copy(
            executingPayment = false,
            executingPaymentLoadingMessage = null,
            formErrors = change.formErrors.takeIf { it.isNotEmpty() },
            queryError = change.notHandledErrors?.takeIf { it.isNotEmpty() }?.let { right(it) }
        )
        is PaymentFormState.QueryFailedState -> state.copy(
            checkingForm = state.checkingForm && !change.isChecking,
            executingPayment = state.executingPayment && !change.isExecuting,
            loadingAccounts = state.loadingAccounts && !change.isLoading,
            executingPaymentLoadingMessage = null,
            queryError = change.error
        )
        is PaymentFormState.FatalFailureState -> state.copy(
            checkingForm = state.checkingForm && !change.isChecking,
            executingPayment = state.executingPayment && !change.isExecuting,
            loadingAccounts = state.loadingAccounts && !change.isLoading,
            executingPaymentLoadingMessage = null,
            fatalError = change.error
        )
        is PaymentFormState.ResetState -> state.copy(recipientNameCorrection = null, recipientNameCorrected = false, destinationBankName = null)
        // ExtraFieldsToggled is an object, so it matches by equality rather than by type.
        ExtraFieldsToggled -> state.copy(extraFieldsVisible = !state.extraFieldsVisible)
        else -> state
    }
}
