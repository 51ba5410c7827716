/*
 * Combines loading flags, plugin list diffs, load-more availability and messages into one overview
 * view state. bindIntents builds one partial-state stream per source, merges them and folds them
 * with scan into data-class copies, which are bound to the view. Load-older requests only notify
 * the plugin actions and add no state. pluginStateRelay and refreshRelay are each shared by more
 * than one of these streams.
 */
package app.history

import app.architect.Presenter
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.loading.MessageDisplayController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class OverviewCombinedPresenter(
	private val pluginActions: ListPluginActions,
	private val listPluginListener: ListPluginViewStateStore,
	override val pluginPresenters: List<Pair<PluginPresenter, Int>>
) : Presenter<OverviewCombinedInteractor, OverviewCombinedViewState>(),
	ListPluginPresenter {

	private val pluginStateRelay = MessageDisplayController()

	/**
	 * Both merged into refreshEvents and handed to observeWithRelay, so values it emits are
	 * handled like the user's own refresh requests.
	 */
	private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

	override val stateStore: ListPluginViewStateStore
		get() = listPluginListener

	override fun bindIntents() {
		val loadingStates = stateStore
			.loadingStates()
			.map { OverviewCombinedViewState.PartialState.LoadingChanged(it) }

		val pluginStates = observePluginStates()
			.map { OverviewCombinedViewState.PartialState.PluginStatesChanged(it) }

		val hasMoreToLoad = pluginActions
			.observeLoading()
			.map { OverviewCombinedViewState.PartialState.HasMoreChanged(it) }

		val pluginMessagesPartial = observeAction(
			relay = pluginStateRelay,
			mapper = { OverviewCombinedViewState.PartialState.MessageChanged(it) },
			default = OverviewCombinedViewState.PartialState.MessageChanged(null)
		)

		val messages = observeWithRelay(
			observable = createBinding(OverviewCombinedInteractor::observeMessageActions),
			relay = pluginStateRelay,
			subject = refreshRelay,
			default = OverviewCombinedViewState.PartialState.MessageChanged(null)
		)

		val refreshEvents = createBinding(OverviewCombinedInteractor::observeRefreshRequests)
			.mergeWith(refreshRelay)

		// Each request only triggers refreshPlugins; ignoreElements drops the values so this
		// stream never adds a partial state, and toObservable gives it the PartialState type that
		// mergeArray expects.
		val loadMoreItems = createBinding(OverviewCombinedInteractor::observeLoadOlderItemsRequests)
			.doOnNext(this::refreshPlugins)
			.ignoreElements()
			.toObservable<OverviewCombinedViewState.PartialState>()

		val inputEvents = Observable.mergeArray(
			loadingStates,
			pluginStates,
			hasMoreToLoad,
			pluginMessagesPartial,
			messages,
			observeWithRetry(refreshEvents),
			loadMoreItems
		)

		// Each partial state changes one field of a copy of the previous state; e.g.
		// LoadingChanged(true) then HasMoreChanged(true) gives loading=true and
		// hasMoreToLoad=true, with pluginStates and message still null, and skip(1) keeps the
		// empty seed from being rendered.
		val viewState = inputEvents
			.scan(OverviewCombinedViewState()) { lastState, partialState ->
				when (partialState) {
					is OverviewCombinedViewState.PartialState.LoadingChanged -> {
						lastState.copy(loading = partialState.loading)
					}
					is OverviewCombinedViewState.PartialState.PluginStatesChanged -> {
						lastState.copy(pluginStates = partialState.pluginStates)
					}
					is OverviewCombinedViewState.PartialState.MessageChanged -> {
						lastState.copy(message = partialState.message)
					}
					is OverviewCombinedViewState.PartialState.HasMoreChanged -> {
						lastState.copy(hasMoreToLoad = partialState.hasMoreToLoad)
					}
				}
			}
			.skip(1) // Default view state

		bindViewState(viewState)
	}

	private fun refreshPlugins(unit: Unit) {
		pluginActions.notifySelectionChanged()
	}
}
