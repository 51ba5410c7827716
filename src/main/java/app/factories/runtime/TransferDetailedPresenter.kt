/*
 * Turns screen events and list-store updates into one stream of screen states. bindIntents merges
 * store loading flags, plugin states, messages, snackbar actions, refresh requests and back
 * clicks, folds each partial change into the previous state with scan, and binds the result to the
 * view. Side effects go out through the store (forced loading, full refresh, message actions) and
 * through the completion listener. loadingGate and refreshRelay are shared between the message,
 * snackbar and refresh paths.
 */
package app.factories.runtime

import app.architect.Presenter
import app.factory.transfer.TransferFlowCompletionListener
import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.SnackbarAction
import app.listplugin.viewStates
import app.loading.MessageDisplayController
import io.reactivex.Observable
import io.reactivex.ObservableSource

class TransferDetailedPresenter(
    private val interactor: TransferFlowCompletionListener,
    private val listPluginListener: ListPluginViewStateStore,
    override val pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<TransferDetailedEvents, TransferDetailedViewState>(),
    ListPluginPresenter {

    private val loadingGate = MessageDisplayController()
    /**
     * Receives a Unit from onMessageAction on NoAction; the same relay is also passed into the
     * refresh-request chain in bindIntents.
     */
    private val refreshRelay = m9.c_2.E1<kotlin.Unit>()

    override val stateStore: ListPluginViewStateStore
        get() = listPluginListener

    override fun bindIntents() {
        // The reducer below replaces exactly one field per partial change, so LoadingState(true)
        // applied to the default state gives loading = true while pluginStates and message keep
        // their values.
        val stateMapper = Observable.mergeArray(
            stateStore.observeLoading().map { TransferDetailedViewState.PartialState.LoadingState(it) },
            observePluginStates().map { TransferDetailedViewState.PartialState.PluginStatesState(it) },
            viewStates.switchMap(::toMessageAction),
            createBinding(MessageActions).Q(::onMessageAction).map(::emptyMessageState),
            createBinding(RefreshRequests).D0(refreshRelay)
                .w0(::alwaysTrue)
                .a1(false)
                .Q(::onLoadingChanged)
                .s0()
                .K(),
            createBinding(BackClicks).Q(::onRefreshRequested).s0().K()
        ).scan(
            TransferDetailedViewState()
        ) { state, change ->
            when (change) {
                is TransferDetailedViewState.PartialState.LoadingState -> state.copy(loading = change.loading)
                is TransferDetailedViewState.PartialState.PluginStatesState -> state.copy(pluginStates = change.pluginStates)
                is TransferDetailedViewState.PartialState.MessageState -> state.copy(message = change.message)
            }
        }.skip(1) // the seed state itself is not emitted

        bindViewState(stateMapper)
    }

    /**
     * Subscribed to back clicks in bindIntents, so each back click calls onCompleted on the
     * completion listener.
     */
    private fun onRefreshRequested(
        unit: kotlin.Unit
    ) {
        interactor.onCompleted()
    }

    /**
     * Used through switchMap over viewStates, so a newer message drops the display stream of the
     * previous one; the gate gets both the showing state and the clearing MessageState(null).
     */
    private fun toMessageAction(
        message: ListPluginMessage
    ): ObservableSource<TransferDetailedViewState.PartialState> {
        return loadingGate.messageDisplayStream2(
            TransferDetailedViewState.PartialState.MessageState(message),
            TransferDetailedViewState.PartialState.MessageState(null)
        )
    }

    /**
     * The gate is dismissed for every action; an Action then forwards its key to the store,
     * NoAction pushes into refreshRelay, and any other SnackbarAction does nothing more.
     */
    private fun onMessageAction(
        action: SnackbarAction
    ) {
        loadingGate.dismiss()
        if (action is SnackbarAction.Action) {
            stateStore.notifyMessageAction(action.actionKey)
        } else if (action == SnackbarAction.NoAction) {
            refreshRelay.c(kotlin.Unit)
        }
    }

    /**
     * Ignores its argument, so bindIntents clears the message from the state after every handled
     * snackbar action.
     */
    private fun emptyMessageState(
        unit: SnackbarAction
    ): TransferDetailedViewState.PartialState.MessageState {
        return TransferDetailedViewState.PartialState.MessageState(null)
    }

    /**
     * Gets true for every request mapped by alwaysTrue; on true the store shows forced loading and
     * drops plain loading before the full refresh, while false only requests the refresh.
     */
    private fun onLoadingChanged(
        userInitiatedLoading: Boolean
    ) {
        if (userInitiatedLoading) {
            stateStore.notifyForcedLoading(true)
            stateStore.notifyLoading(false)
        }
        stateStore.requestFullRefresh()
    }

    private fun alwaysTrue(
        unit: kotlin.Unit
    ): Boolean {
        return true
    }

    /**
     * Selector handed to createBinding so bindIntents can pick one stream off the view;
     * RefreshRequests and MessageActions follow the same shape.
     */
    object BackClicks : (TransferDetailedEvents) -> Observable<kotlin.Unit> {
        override fun invoke(
            events: TransferDetailedEvents
        ): Observable<kotlin.Unit> {
            return events.observeBackClicks()
        }
    }

    object RefreshRequests : (TransferDetailedEvents) -> Observable<kotlin.Unit> {
        override fun invoke(
            events: TransferDetailedEvents
        ): Observable<kotlin.Unit> {
            return events.observeRefreshRequests()
        }
    }

    object MessageActions : (TransferDetailedEvents) -> Observable<SnackbarAction> {
        override fun invoke(
            events: TransferDetailedEvents
        ): Observable<SnackbarAction> {
            return events.observeMessageActions()
        }
    }
}
