package app.listplugin

import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiff
import functional.util.skipInitialEmptyCollection
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * [ListPluginPresenter] combines the view state streams of [pluginPresenters]
 * into a single stream and handles list plugin messages and refreshes.
 */
interface ListPluginPresenter {

    fun observeMessageDisplayRequests(): Observable<ListPluginMessage> = messages()

    val pluginPresenters: List<Pair<PluginPresenter, Int>>

    /** pluginPresenters under the form that the account preferences presenter gives it. */
    fun pluginPresenters(): List<Pair<PluginPresenter, Int>> = pluginPresenters

    /**
     * Listener receiving loading, refresh and message action events.
     */
    val stateStore: ListPluginViewStateStore get() = stateStore()

    /** stateStore under the form that the account preferences presenter gives it. */
    fun stateStore(): ListPluginViewStateStore = stateStore

    /**
     * switchMap drops the display stream of the previous message, so only the latest message keeps
     * rendering.
     */
    fun <T> displayMessages(
            messageRenderStream: MessageDisplayController,
            displayState: (ListPluginMessage) -> T,
            dismissState: T
    ): Observable<T> = observeMessageDisplayRequests()
            .switchMap { message ->
                messageRenderStream.displayMessages(
                        startWith = displayState(message),
                        dismissWith = dismissState
                )
            }

    /**
     * Action on snackbar message
     */
    fun <T> renderMessageActions(
            messageActions: Observable<ListPluginMessageAction>,
            messageRenderStream: MessageDisplayController,
            fullRefreshRequestStream: Consumer<Unit>,
            dismissState: T
    ): Observable<T> = messageActions
            .doOnNext { action ->
                messageRenderStream.cancelMessagesDismiss()

                // Handle actions
                when (action) {
                // Resurface keyed actions.
                    is ListPluginMessageAction.Action ->
                        stateStore.notifyMessageAction(action.actionKey)
                // General errors request a full refresh.
                    ListPluginMessageAction.GeneralError ->
                        fullRefreshRequestStream.accept(Unit)
                }
            }.map {
                // Every action, keyed or general error, maps to dismissState, so the message is
                // hidden after any action.
                dismissState
            }

    /**
     * Refresh requestors can try emitting new items forcing loading state transition
     */
    fun <T> forcedLoadingOnRefresh(refreshRequestStream: Observable<Unit>): Observable<T> {

        // startWith(false) triggers one full refresh on subscribe without forcing loading. Each
        // later refresh request counts as user-initiated. The result emits no items and only
        // completes when refreshRequestStream completes.
        return refreshRequestStream
                .map { true }
                .startWith(false)
                .doOnNext { userInitiatedLoading ->

                    val listener = stateStore
                    // User-initiated refreshes force the loading state to be shown
                    if (userInitiatedLoading) {
                        listener.notifyForcedLoading(true)
                        listener.notifyLoading(false)
                    }
                    listener.requestFullRefresh()
                }
                .ignoreElements()
                .toObservable()
    }

    /**
     * Expose the loading flag
     */
    fun loadingStates(): Observable<Boolean> = stateStore
            .observeLoading()

    /**
     * Expose the messages
     */
    fun messages(): Observable<ListPluginMessage> = stateStore
            .messageStream()

    /**
     * Combine presenters and sort them by priority.
     */
    fun combinedPluginStates(): Observable<Diff<ListPluginItemViewState>> {

        // With no presenters, combineLatest has no sources and completes without emitting. Lists
        // are ordered by ascending priority: priorities 2 and 1 put the priority 1 items first.
        // sortedBy is stable, so equal priorities keep the order of pluginPresenters. The
        // 16-per-presenter capacity is only an initial size.
        val viewStates = pluginPresenters
                .map { (presenter, priority) ->

                    // Start with and fall back to an empty state so that combineLatest
                    // emits even when a presenter emits nothing or fails
                    val emptyState = Pair(emptyList<ListPluginItemViewState>(), priority)
                    // An error ends this presenter's stream, so its items stay empty for the rest
                    // of the subscription.
                    presenter.internalBindActions()
                            .map { list -> list to priority }
                            .startWith(emptyState)
                            .onErrorReturnItem(emptyState)
                }

        // Sort by priority and combine
        return Observable.combineLatest(viewStates) { combinedData ->

            combinedData.map { result -> result as Pair<List<ListPluginItemViewState>, Int> }
                    .sortedBy { (_, priority) -> priority }
                    .fold(ArrayList<ListPluginItemViewState>(16 * combinedData.size)) { acc, (list, _) ->
                        acc.apply { addAll(list) }
                    }

        }.skipInitialEmptyCollection()
                .calculateDiff(areItemsTheSame = areItemsTheSame)
                .doFinally { pluginPresenters.forEach { (presenter, _) -> presenter.internalUnbindActions() } }
    }

    /** combinedPluginStates under the name the overview search's presenter calls it by. */
    fun pluginStateStream(): Observable<Diff<ListPluginItemViewState>> = combinedPluginStates()

    /** combinedPluginStates under the name most presenters call it by. */
    fun observePluginStates(): Observable<Diff<ListPluginItemViewState>> = combinedPluginStates()

    /** displayMessages under the name some presenters call it by. */
    fun <T> observeAction(relay: MessageDisplayController, mapper: (ListPluginMessage) -> T, default: T): Observable<T> =
        displayMessages(relay, mapper, default)

    /**
     * renderMessageActions over the snackbar's action clicks, as the screens give them: a keyed
     * action is resurfaced, a click on a message without one asks for a full refresh.
     */
    fun <T> observeWithRelay(observable: Observable<SnackbarAction>, relay: MessageDisplayController,
            subject: Consumer<Unit>, default: T): Observable<T> = renderMessageActions(
        observable.map { if (it is SnackbarAction.Action) ListPluginMessageAction.Action(it.actionKey) else ListPluginMessageAction.GeneralError },
        relay, subject, default)

    /** forcedLoadingOnRefresh under the name some presenters call it by. */
    fun <T> observeWithRetry(refreshRequestStream: Observable<Unit>): Observable<T> =
        forcedLoadingOnRefresh(refreshRequestStream)

    /** displayMessages under the name the services presenter calls it by. */
    fun <T> observeWithDefault(relay: MessageDisplayController, transform: (ListPluginMessage) -> T, defaultValue: T): Observable<T> =
        displayMessages(relay, transform, defaultValue)

    /** observeWithRelay under the name the services presenter calls it by. */
    fun <T> observeCombined(observable: Observable<SnackbarAction>, relay: MessageDisplayController,
            subject: Consumer<Unit>, default: T): Observable<T> = observeWithRelay(observable, relay, subject, default)

    /** forcedLoadingOnRefresh of these refresh requests, in the form the services presenter calls it. */
    fun <T> Observable<Unit>.withFullRefresh(): Observable<T> = forcedLoadingOnRefresh(this)

    /** The names that the transfer presenter calls these by. */
    fun observeListPluginEvents(): Observable<Diff<ListPluginItemViewState>> = combinedPluginStates()

    fun <T> throttleAction(relay: MessageDisplayController, mapper: (ListPluginMessage) -> T, default: T): Observable<T> =
        displayMessages(relay, mapper, default)

    fun <T> fullRefresh(refreshRequestStream: Observable<Unit>): Observable<T> = forcedLoadingOnRefresh(refreshRequestStream)

    /** displayMessages of this controller, in the form that the account preferences presenter calls it. */
    fun <T> MessageDisplayController.mapRelay(displayState: (ListPluginMessage) -> T, dismissState: T): Observable<T> =
        displayMessages(this, displayState, dismissState)

    /** The names that the transaction details presenter calls these by. */
    fun <T> handleRefreshRequests(refreshRequestStream: Observable<Unit>): Observable<T> = forcedLoadingOnRefresh(refreshRequestStream)

    fun <T> observeWithErrorHandling(observable: Observable<SnackbarAction>, relay: MessageDisplayController,
            subject: Consumer<Unit>, default: T): Observable<T> = observeWithRelay(observable, relay, subject, default)
}

/** The messages to show, under the name that the search and transaction details presenters read them by. */
val ListPluginPresenter.viewStates: Observable<ListPluginMessage> get() = messages()
