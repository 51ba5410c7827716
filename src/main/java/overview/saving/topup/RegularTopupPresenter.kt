/*
 * Builds the top-up management screen state by merging loading flags, diffed standing-order lists,
 * refresh query results and click side effects into one stream, then folding each partial state
 * into a RegularTopupManagementViewState with scan. Standing orders from the interactor become
 * payment selections with an add-new entry appended, are diffed against the previous list, and are
 * wrapped as Items. A query runs once on bind and again on each refresh request from the view.
 * New-payment and back clicks only call the interactor's save and cancel.
 */
package overview.saving.topup

import app.architect.Presenter
import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiffs
import app.loading.resolveRenderer
import app.standingorder2.StandingOrder
import app.standingorder2.StandingOrderOverviewActions
import functional.util.QueryResult
import functional.util.left
import io.reactivex.Observable
import overview.saving.topup.RegularTopupManagementViewState.TopupItemsState as PartialState

class RegularTopupPresenter constructor(
    private val interactor: StandingOrderOverviewActions
) : Presenter<RegularTopupView, RegularTopupManagementViewState>() {

    private val loadingController = resolveRenderer()
    private val messageRelay = MessageDisplayController()

    override fun bindIntents() {
        // Each loading flag from the shared renderer becomes a Loading partial state;
        // handleRefresh drives the same renderer, so its flags arrive here.
        val loadingStateStream = loadingController
            .observeLoading()
            .map(PartialState::Loading)

        // Every standing-order emission is turned into items plus a diff result against the
        // previously emitted list, so the adapter can apply incremental updates.
        val diffsStream = interactor
            .observeStandingOrders()
            .map { it.toTopupItems() }
            .calculateDiffs(comparator = comparator)
            .map { toInfoState(it) }

        val refreshStream = intent(RegularTopupView::observeRefreshRequests)
        // startWith(Unit) fires the first query as soon as intents are bound, and switchMap drops
        // a query still in flight when a new refresh request arrives.
        val queryModelStream = refreshStream
            .startWith(Unit)
            .switchMap { handleRefresh() }

        // Click streams only trigger side effects and emit no state
        val newPaymentClickStream = intent(RegularTopupView::observeNewRegularPaymentClicks)
            .doOnNext { handleNewPaymentClick() }
            .ignoreElements()
            .toObservable<PartialState>()

        val backClickStream = intent(RegularTopupView::observeBackClicks)
            .doOnNext { handleBackClick() }
            .ignoreElements()
            .toObservable<PartialState>()

        val mergedStream = Observable.mergeArray(loadingStateStream,
                                                 diffsStream,
                                                 queryModelStream,
                                                 newPaymentClickStream,
                                                 backClickStream)

        // Loading(true) clears any earlier error so a retry hides the old message, while
        // Loading(false) keeps it. Empty clears the error only once the initial query succeeded or
        // an action item exists; before that the error stays so the full-screen error can show.
        // Example: the first query fails, giving Failure then Empty with initialQueryDone false
        // and no items, so queryError survives.
        val viewModelUpdatesStream = mergedStream
            .scan(RegularTopupManagementViewState()) { previousValue, viewState ->
                when (viewState) {
                    is PartialState.Loading -> previousValue.copy(loading = viewState.active,
                                                                  queryError = if (viewState.active) null else previousValue.queryError)
                    is PartialState.Items -> previousValue.copy(items = viewState.items)
                    is PartialState.Idle -> previousValue.copy(initialQueryDone = true)
                    is PartialState.Failure -> previousValue.copy(queryError = viewState.error)
                    is PartialState.Empty -> previousValue.copy(queryError = if (previousValue.initialQueryDone || previousValue.hasActionItem()) null else previousValue.queryError)
                }
            }
            .skip(1) // ignore initial

        bindViewState(viewModelUpdatesStream)
    }

    /**
     * Emits forced loading first. A success adds Idle, an error result adds Failure then Empty
     * through the message relay, and any other result only turns loading off. A stream error takes
     * the same failure path, with the throwable wrapped as Left.
     */
    private fun handleRefresh(): Observable<PartialState> {
        return interactor
            .getTopUpAmounts()
            .toObservable()
            .flatMap { queryResult ->
                when (queryResult) {
                    QueryResult.QuerySuccess -> Observable.just<PartialState>(PartialState.Idle).mergeWith(loadingController.loading(false))
                    is QueryResult.ErrorResult -> messageRelay.messageDisplayStream(PartialState.Failure(queryResult.error), PartialState.Empty).mergeWith(loadingController.loading(false))
                    else -> loadingController.loading(false)
                }
            }
            .startWith(loadingController.forceLoading())
            .onErrorResumeNext { error: Throwable ->
                messageRelay.messageDisplayStream(PartialState.Failure(error.left()), PartialState.Empty).mergeWith(loadingController.loading(false))
            }
    }

    private fun handleNewPaymentClick() {
        interactor.onSave()
    }

    private fun handleBackClick() {
        interactor.onCancel()
    }

    private companion object {

        /**
         * AddNewPayment is always appended after the mapped orders, so the list is never empty.
         * Two orders give three items, with the add entry last.
         */
        fun List<StandingOrder>.toTopupItems(): List<PaymentSelection> {
            return this.map(StandingOrder::toRegularPayment) + PaymentSelection.AddNewPayment()
        }

        /**
         * Pairs the new list with its diff result so the screen can apply both in one adapter
         * update.
         */
        fun toInfoState(diff: Diff<PaymentSelection>): PartialState.Items {
            return PartialState.Items(diff.itemsList to diff.diffResultRef)
        }

    }

}
