/*
 * Drives the payment request screen as a state machine. Interactor streams and view actions are
 * each mapped to partial states, merged, and folded by scan into one view state, which is
 * published to the view. Validation and submission results come back from the interactor. The
 * observeDismissal and observeSubmission actions only trigger interactor calls. A submission moves
 * through Submitted, then to success or failure; failures are also routed through the message
 * controller.
 */
package app.factories.ui

import account.selection.AccountSummary
import app.architect.Presenter
import app.loading.MessageDisplayController
import app.payment.request.PaymentRequestView as PaymentRequestInteractor
import app.transfer2.fromAccountDetails
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class PaymentRequestViewModel(
    private val interactor: PaymentRequestInteractor
) : Presenter<PaymentRequestView, PaymentRequestViewState>() {

    private val partialStateRelay = MessageDisplayController()

    override fun bindActions() {
        val allAccountsStream = Observables.combineLatest(
            interactor.observeSelectedAccount(),
            interactor.observeValidationState()
        ).map(::mapAllAccounts)

        // switchMapSingle drops a pending validation when newer input arrives, so
        // SubmissionEnabled reflects the latest input.
        val inputChangeStream = action(PaymentRequestView::observeUserInput)
            .switchMapSingle { validateInput(it) }

        // switchMap discards the result of an earlier submission once a new one is emitted.
        val submissionStream = action(PaymentRequestView::observeActions)
            .switchMap { submitPaymentRequest(it) }

        // These streams emit no states. Merging them only ties their side effects to the view
        // state subscription.
        val accountSelectionRequestStream =
            action(PaymentRequestView::observeDismissal)
                .doOnNext(::onAccountSelectionRequested)
                .ignoreElements()
                .toObservable<PaymentRequestViewState.PartialState>()

        val finishStream =
            action(PaymentRequestView::observeSubmission)
                .doOnNext(::onFinishRequested)
                .ignoreElements()
                .toObservable<PaymentRequestViewState.PartialState>()

        // scan emits its default seed first. The skip(1) after the fold drops that seed, so the
        // view only sees states produced from a partial state.
        val viewStateStream =
            Observable.mergeArray<PaymentRequestViewState.PartialState>(
                allAccountsStream,
                inputChangeStream,
                submissionStream,
                accountSelectionRequestStream,
                finishStream
            ).scan(PaymentRequestViewState()) { state, action ->
                when (action) {
                    is PaymentRequestViewState.PartialState.AccountSelected -> state.copy(
                        selectedAccount = action.selectedAccount,
                        accountSelectionAvailable = action.accountSelectionAvailable
                    )
                    is PaymentRequestViewState.PartialState.SubmissionEnabled ->
                        state.copy(submissionEnabled = action.enabled)
                    // Example: submitting from a state with an old error gives submissionEnabled
                    // false, loading true and queryError null. Submission stays disabled until
                    // QuerySuccessful or Failed re-enables it.
                    PaymentRequestViewState.PartialState.Submitted ->
                        state.copy(submissionEnabled = false, loading = true, queryError = null)
                    PaymentRequestViewState.PartialState.QuerySuccessful -> state.copy(
                        submissionEnabled = true,
                        loading = false,
                        successVisible = true
                    )
                    is PaymentRequestViewState.PartialState.Failed -> state.copy(
                        submissionEnabled = true,
                        loading = false,
                        queryError = action.error
                    )
                    // Idle clears the error but leaves the loading and success flags unchanged.
                    PaymentRequestViewState.PartialState.Idle -> state.copy(
                        queryError = null
                    )
                }
            }.skip(1)
        Presenter.publishViewState(this, viewStateStream)
    }

    private fun onFinishRequested(unit: Unit) {
        interactor.goBack()
    }

    private fun onAccountSelectionRequested(unit: Unit) {
        interactor.clearInputs()
    }

    /**
     * Marks the chosen account as selected and forwards whether choosing another account is
     * possible.
     */
    private fun mapAllAccounts(pair: Pair<AccountSummary, Boolean>) =
        pair.let { (selectedAccount, accountSelectionAvailable) ->
            PaymentRequestViewState.PartialState.AccountSelected(
                selectedAccount.fromAccountDetails(selected = true),
                accountSelectionAvailable
            )
        }

    private fun validateInput(input: PaymentRequestUserInput) = input.let {
        interactor.validateAmount(it.amount, it.description).map {
            PaymentRequestViewState.PartialState.SubmissionEnabled(it)
        }
    }

    /**
     * startWith puts the view into loading before the interactor result arrives.
     */
    private fun submitPaymentRequest(request: PaymentCreationRequest) = request.let { (input, qr) ->
        interactor.createPaymentRequest3(input.amount, input.description, qr)
            .toObservable().flatMap(::mapQueryResult)
            .startWith(PaymentRequestViewState.PartialState.Submitted)
    }

    /**
     * Errors are passed as Failed and Idle to displayMessage, and the stream it returns becomes
     * the result.
     */
    private fun mapQueryResult(queryResult: QueryResult) = when (queryResult) {
        // Pending and Empty results are treated the same as success.
        QueryResult.Success, QueryResult.QuerySuccess, QueryResult.Pending, QueryResult.Empty -> Observable.just<PaymentRequestViewState.PartialState>(
            PaymentRequestViewState.PartialState.QuerySuccessful
        )
        is QueryResult.ErrorResult -> partialStateRelay.displayMessage(
            PaymentRequestViewState.PartialState.Failed(queryResult.error),
            PaymentRequestViewState.PartialState.Idle
        )
    }
}
