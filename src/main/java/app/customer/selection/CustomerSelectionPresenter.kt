/*
 * Builds the customer-selection view state by merging loading flags, customer-list refreshes, the
 * logged-in customer's account list and view intents into one stream of partial statuses. A scan
 * reducer folds that stream into CustomerSelectionViewState, which is then bound to the view. A
 * single loading controller is shared by the loading stream, refreshCustomers, mapLoadResult and
 * mapLoadError, so the result, query-error and thrown-error paths each turn loading back off.
 * Errors go through the message controller as a start status paired with a later status that
 * clears the error. Click intents only call interactor methods for their side effects.
 */
package app.customer.selection

import app.architect.Presenter
import app.common2.toFailure
import app.factories.core3.Customer
import app.factory.customerselection.LoggedInCustomerInfo
import app.factory.customerselection.SessionView
import app.customer.selection.CustomerSelectionViewState.CustomerSelectionStatus as PartialState
import app.loading.LoadingController
import app.loading.MessageDisplayController
import app.loading.resolveRenderer
import functional.util.QueryResult
import b40.Observable

internal class CustomerSelectionPresenter(
    private val interactor: SessionView,
) : Presenter<CustomerSelectionView, CustomerSelectionViewState>() {

    /**
     * Shared by the loading stream and every refresh path; the flags it publishes through
     * memoizedStream become LoadingStatus.
     */
    private val loadingRenderStream: LoadingController = resolveRenderer()

    private val messageRenderStream: MessageDisplayController = MessageDisplayController()

    override fun bindIntents() {
        // Each boolean from the controller becomes a LoadingStatus, which the reducer copies into
        // customersQueryLoading.
        val loadingStream: io.reactivex.Observable<PartialState> = loadingRenderStream.memoizedStream
            .map {
                PartialState.LoadingStatus(loading = it)
            }

        // An initial load that is not user initiated, followed by one per refresh request.
        val customersQueryStream: Observable<PartialState> = Observable.x0(
            Observable.t0(false),
            intent(CustomerSelectionView::onAddClicks)
                .map { true },
        )
            .j1(::refreshCustomers)

        // For the logged-in customer value, every account list from observeAccounts is rebuilt
        // into a CustomersStatus against that same customer.
        val allCustomersStream: io.reactivex.Observable<PartialState> = interactor.observeLoggedInCustomer()
            .flatMapObservable { loggedInCustomer ->
                interactor.observeAccounts()
                    .map { customers ->
                        customers.toCustomersState(loggedInCustomer)
                    }
            }

        // Each user id from the view is passed to sendVerificationCode as its verificationCode
        // argument.
        val customerSelectionStream: Observable<PartialState> = intent(CustomerSelectionView::userIdChanges)
            .g0 { userId ->
                interactor.sendVerificationCode(verificationCode = userId)
            }.K()

        // This click stream and the five below only trigger an interactor call; the
        // intent-to-handler pairing is as written, for example showCustomerSelected leads to
        // navigateBack.
        val preferencesClickStream: Observable<PartialState> = intent(CustomerSelectionView::showCustomerSelected)
            .Q { onPreferencesClick() }
            .s0()
            .K()

        val dataProcessingPolicyClickStream: Observable<PartialState> = intent(CustomerSelectionView::showLoading)
            .Q { onDataProcessingPolicyClick() }
            .s0()
            .K()

        val privacySettingsClickStream: Observable<PartialState> = intent(CustomerSelectionView::onCloseClicks)
            .Q { onPrivacySettingsClick() }
            .s0()
            .K()

        val logOutClickStream: Observable<PartialState> = intent(CustomerSelectionView::onRetryClicks)
            .Q { onLogOutClick() }
            .s0()
            .K()

        val appVersionLongClicksStream: Observable<PartialState> = intent(CustomerSelectionView::showCustomerRemoved)
            .Q { onAppVersionLongClick() }
            .s0()
            .K()

        val backClickStream: Observable<PartialState> = intent(CustomerSelectionView::onBackClicks)
            .Q { onBackClick() }
            .s0()
            .K()

        // All ten sources feed the one reducer, so a status from any of them updates the same
        // shared state.
        val customersStream: Observable<PartialState> = Observable.mergeArray(
            loadingStream,
            customersQueryStream,
            allCustomersStream,
            customerSelectionStream,
            preferencesClickStream,
            dataProcessingPolicyClickStream,
            privacySettingsClickStream,
            logOutClickStream,
            appVersionLongClicksStream,
            backClickStream,
        )

        // The seed state itself is not emitted.
        val viewStateStream: io.reactivex.Observable<CustomerSelectionViewState> = customersStream.scan(CustomerSelectionViewState(appVersion = interactor.screenTitle)) { previousViewState, status ->
            when (status) {
                // Clears only fatalError; loading, the query error and the customer list are kept.
                PartialState.DismissedStatus -> previousViewState.copy(fatalError = null)
                is PartialState.LoadingStatus -> previousViewState.copy(customersQueryLoading = status.loading)
                is PartialState.FatalErrorStatus -> previousViewState.copy(fatalError = status.error)
                is PartialState.QueryErrorStatus -> previousViewState.copy(customersQueryLoading = false, customersQueryError = status.error)
                // Clears only the query error, for example after QueryErrorStatus(e) set loading
                // false and error e, ReadyStatus sets the error back to null with the customers
                // untouched.
                PartialState.ReadyStatus -> previousViewState.copy(customersQueryError = null)
                is PartialState.InitialStatus -> previousViewState.copy(customersQueryLoading = true, customersQueryError = null, fatalError = null)
                is PartialState.CustomersStatus -> previousViewState.copy(selectedCustomerName = status.sectionTitle, customers = status.customers)
            }
        }.skip(1L)

        // Hands the reduced states to the base presenter for rendering.
        viewStateStream.bindViewState()
    }

    /**
     * With userInitiated true the argument also carries InitialStatus, which sets loading true and
     * clears both errors; the initial false run only forces loading.
     */
    private fun refreshCustomers(
        userInitiated: Boolean,
    ): Observable<PartialState> = interactor.observeAccountState()
        .T()
        .b0(::mapLoadResult)
        .Z0(
            if (userInitiated) {
                Observable.x0(
                    loadingRenderStream.forceLoading(),
                    Observable.t0(PartialState.InitialStatus),
                )
            } else {
                loadingRenderStream.forceLoading()
            },
        )
        .I0(::mapLoadError)

    /**
     * Every outcome turns loading off; only ErrorResult also emits QueryErrorStatus with
     * ReadyStatus as its dismissal.
     */
    private fun mapLoadResult(accountState: QueryResult): io.reactivex.Observable<PartialState> = when (accountState) {
        QueryResult.Success -> b40.o_2.from(loadingRenderStream.loading(loading = false))
        is QueryResult.ErrorResult -> messageRenderStream.displayMessages(
            startWith = PartialState.QueryErrorStatus(error = accountState.error),
            dismissWith = PartialState.ReadyStatus,
        )
            .mergeWith(loadingRenderStream.loading(loading = false))
        // The other outcomes (succeeded under its other name, empty, pending) end the loading too.
        else -> b40.o_2.from(loadingRenderStream.loading(loading = false))
    }

    /**
     * A thrown error is converted with toFailure into FatalErrorStatus, dismissed by
     * DismissedStatus, and loading is turned off alongside.
     */
    private fun mapLoadError(e: Throwable): io.reactivex.Observable<PartialState> = messageRenderStream.displayMessages(
        startWith = PartialState.FatalErrorStatus(error = e.toFailure()),
        dismissWith = PartialState.DismissedStatus,
    )
        .mergeWith(loadingRenderStream.loading(loading = false))

    /**
     * Example: customers A (id 1, selected) and B (id 2), with the logged-in customer id 2 and
     * user id u, give A userId null, B userId u, and sectionTitle A.
     */
    private fun List<Customer>.toCustomersState(
        loggedInCustomer: LoggedInCustomerInfo,
    ): PartialState {
        val customerItems: List<CustomerItem> = map { customer ->
            CustomerItem(
                customerId = customer.customerId,
                name = customer.name,
                selected = customer.selected,
                isBusinessCustomer = customer.isCompany,
                userId = loggedInCustomer.userId?.takeIf { loggedInCustomer.customerId == customer.customerId },
            )
        }

        // Takes the first selected customer if several are flagged; with none, sectionTitle is
        // null.
        val selectedCustomer: Customer? = firstOrNull { customer ->
            customer.selected
        }
        val sectionTitle: String? = selectedCustomer?.name

        return PartialState.CustomersStatus(customers = customerItems, sectionTitle = sectionTitle)
    }

    /**
     * Reached from the showCustomerSelected intent.
     */
    private fun onPreferencesClick() {
        interactor.navigateBack()
    }

    /**
     * Reached from the showLoading intent.
     */
    private fun onDataProcessingPolicyClick() {
        interactor.dismissDialog()
    }

    /**
     * Reached from the onCloseClicks intent.
     */
    private fun onPrivacySettingsClick() {
        interactor.showProgress()
    }

    /**
     * Reached from the onRetryClicks intent.
     */
    private fun onLogOutClick() {
        interactor.resetFlow()
    }

    /**
     * Reached from the showCustomerRemoved intent.
     */
    private fun onAppVersionLongClick() {
        interactor.showConfirmation()
    }

    /**
     * Reached from the onBackClicks intent.
     */
    private fun onBackClick() {
        interactor.clearErrors()
    }
}
