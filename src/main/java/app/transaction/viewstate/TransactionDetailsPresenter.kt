/*
 * Drives the transaction details screen as one state stream. Each source of change (interactor
 * details, loading flags, plugin states, refresh results, messages and back clicks) becomes a
 * PartialState. These are merged and folded into a TransactionDetailsViewState that is bound to
 * the view. The shared plugin view-state store supplies full-refresh events and turns query
 * results into partial states.
 */
package app.transaction.viewstate

import app.architect.Presenter
import app.di.transactions2.TransactionDetailsView as TransactionDetailsInteractor
import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.observeQueryResult
import app.listplugin.viewStates
import app.loading.MessageDisplayController
import app.overview4.EnrichedTransaction
import app.transaction.viewstate.TransactionDetailsViewState.PartialState
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Optional
import functional.util.orNull
import io.reactivex.Observable

internal class TransactionDetailsPresenter(
    private val interactor: TransactionDetailsInteractor,
    private val listPluginListener: ListPluginViewStateStore,
    override val pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<TransactionDetailsView, TransactionDetailsViewState>(), ListPluginPresenter {

    private val messageDisplayController = MessageDisplayController()
    /**
     * Fed by retry taps on error messages and merged with pull-to-refresh below, so both go
     * through the same refresh handling.
     */
    private val generalErrorRetryClickStream = PublishRelay.create<Unit>()

    override val stateStore: ListPluginViewStateStore get() = listPluginListener

    override fun bindIntents() {
        val transactionDetailsStream = interactor.observeTransactionDetails().map { it.toPartialState() }
        val loadingStream = loadingStates().map(PartialState::Loading)
        val pluginStateStream = combinedPluginStates().map(PartialState::PluginStates)
        val refreshRequestStream = handleRefreshRequests<PartialState>(
            Observable.merge(
                action(TransactionDetailsView::observeRefreshRequests),
                generalErrorRetryClickStream
            )
        )
        // switchMap drops a load still in progress when a newer full refresh arrives.
        val refreshStream = listPluginListener.fullRefreshStream.switchMap { loadTransactionDetails(it) }
        // Each message emitted by viewStates replaces the display stream of the previous one.
        val messageDisplayStream = viewStates.switchMap(::showMessage)
        val messageActionsStream = observeWithErrorHandling(action(TransactionDetailsView::observeMessageActions), messageDisplayController, generalErrorRetryClickStream, PartialState.Message2(null))
        // Back clicks only trigger the dismiss side effect; ignoreElements keeps them out of the
        // state, and toObservable<Nothing> lets them be merged with the PartialState streams.
        val backClickStream = action(TransactionDetailsView::observeBackClicks).doOnNext(::refreshTransactionDetails).ignoreElements().toObservable<Nothing>()

        // scan starts from a default state and applies each partial state in arrival order;
        // skip(1) drops that unchanged seed, so the view only sees states produced by a real
        // update.
        val stream = Observable.mergeArray(transactionDetailsStream, pluginStateStream, loadingStream, refreshStream, refreshRequestStream, messageDisplayStream, messageActionsStream, backClickStream)
            .scan(TransactionDetailsViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(stream)
    }

    private fun showMessage(message: ListPluginMessage): Observable<PartialState.Message2> = messageDisplayController.messageDisplayStream2(PartialState.Message2(message), PartialState.Message2(null))

    /**
     * The Unit from the refresh event is ignored; the interactor's submission result is turned
     * into partial states through the shared store.
     */
    private fun loadTransactionDetails(r: Unit): Observable<PartialState> = interactor.submitChanges().observeQueryResult(stateStore)

    /**
     * Runs for every back click and calls the interactor's dismiss.
     */
    private fun refreshTransactionDetails(r: Unit?) = interactor.dismiss()

    /**
     * An empty Optional gives Details(null), which clears the details and makes the screen show
     * its error views.
     */
    private fun Optional<EnrichedTransaction>.toPartialState() = PartialState.Details(orNull?.toSimpleTransactionDetails())

    /**
     * Each partial state replaces exactly one field and every other field is copied from the
     * previous state.
     */
    private fun viewStateReduce(previousState: TransactionDetailsViewState, partialState: PartialState): TransactionDetailsViewState {
        return when (partialState) {
            is PartialState.Loading -> previousState.copy(
                loading = partialState.loading
            )
            is PartialState.Details -> previousState.copy(
                details = partialState.details
            )
            is PartialState.PluginStates -> previousState.copy(
                pluginStates = partialState.pluginStates
            )
            is PartialState.Message2 -> previousState.copy(
                message = partialState.message
            )
        }
    }
}
