/*
 * Turns search UI events and plugin action streams into a single OverviewSearchViewState stream.
 * bindIntents merges partial-state streams and folds them through viewStateReduce. Streams that
 * exist only for side effects (input submission, load more, back clicks) call pluginActions or the
 * interactor and add no state. An overriding input does two things: it forces a submit, and it
 * briefly sets overridingInput before clearing it again.
 */
package app.overview.search2

import app.architect.Presenter
import app.listplugin.ListPluginPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.viewStates
import app.loading.MessageDisplayController
import app.overview3.SearchInteractor as OverviewInteractor
import app.plugins.PluginActions
import io.reactivex.Observable

class OverviewSearchPresenter(
    private val interactor: OverviewInteractor,
    private val pluginActions: PluginActions,
    private val listPluginListener: ListPluginViewStateStore,
    override val pluginPresenters: @JvmSuppressWildcards List<Pair<PluginPresenter, Int>>
) : Presenter<OverviewSearchUiEvents, OverviewSearchViewState>(), ListPluginPresenter {

    /**
     * Used in bindIntents to turn each view-state message into a MessagePartial carrying it and
     * one carrying null.
     */
    private val messageDisplayController = MessageDisplayController()

    /**
     * Exposes the injected store as the ListPluginPresenter store; bindIntents reads the loading
     * flags from it.
     */
    override val stateStore: ListPluginViewStateStore
        get() = listPluginListener

    override fun bindIntents() {

        // Shared because it feeds both the input stream and the overriding input stream
        val overridingInputs: Observable<String> = pluginActions.overridingInputs().share()

        // distinctUntilChanged compares each input with the last one let through. Typed "ab" then
        // typed "ab" submits once, and an overriding "ab" after them still submits because
        // forceSubmit skips the check. A typed "ab" right after an overriding "ab" is dropped.
        // switchMap drops a message's display stream as soon as a newer message arrives. Each
        // overriding input emits itself and then null, so the state does not keep it. scan seeds
        // with the default state, and skip(1) stops that seed from being bound.
        bindViewState(
            Observable.mergeArray<OverviewSearchViewState.PartialState>(
                stateStore.observeLoading().map { loading ->
                    OverviewSearchViewState.PartialState.LoadingPartial(
                        loading
                    )
                },
                pluginStateStream().map { pluginStates ->
                    OverviewSearchViewState.PartialState.PluginStatesPartial(
                        pluginStates
                    )
                },
                Observable.merge(createBinding(OverviewSearchUiEvents::observeInput),
                    overridingInputs.map { overridingInput ->
                        OverviewSearchInput(
                            overridingInput,
                            forceSubmit = true
                        )
                    })
                    // A forced submit never counts as a repeat of the previous input
                    .distinctUntilChanged { oldInput, newInput ->
                        if (newInput.forceSubmit) false else oldInput.input == newInput.input
                    }
                    .doOnNext { overviewSearchInput ->
                        pluginActions.submit(
                            overviewSearchInput.input
                        )
                    }
                    .ignoreElements()
                    .toObservable<OverviewSearchViewState.PartialState>(),
                viewStates.switchMap { message ->
                    messageDisplayController.messageDisplayStream2(
                        OverviewSearchViewState.PartialState.MessagePartial(message),
                        OverviewSearchViewState.PartialState.MessagePartial(null)
                    )
                },
                overridingInputs.flatMap { input ->
                    Observable.just(
                        OverviewSearchViewState.PartialState.OverridingInputPartial(input),
                        OverviewSearchViewState.PartialState.OverridingInputPartial(null)
                    )
                },
                pluginActions.hasMoreToLoad()
                    .map { hasMore -> OverviewSearchViewState.PartialState.HasMoreToLoadPartial(hasMore) },
                createBinding(OverviewSearchUiEvents::observeLoadMoreRequests)
                    .doOnNext {
                        // The load-more and back-click streams exist only for their side effects:
                        // loadMore here and interactor.refresh below. ignoreElements keeps them
                        // from adding any partial state.
                        pluginActions.loadMore()
                    }
                    .ignoreElements()
                    .toObservable<OverviewSearchViewState.PartialState>(),
                createBinding(OverviewSearchUiEvents::observeBackClicks)
                    .doOnNext { interactor.refresh() }
                    .ignoreElements()
                    .toObservable<OverviewSearchViewState.PartialState>()
            ).scan(
                OverviewSearchViewState(),
                ::viewStateReduce
            ).skip(1)
        )
    }

    /**
     * Each partial replaces exactly one field and keeps the rest. For example,
     * LoadingPartial(true) applied to a state with hasMoreToLoad=true gives loading=true and
     * hasMoreToLoad=true.
     */
    private fun viewStateReduce(
        previousState: OverviewSearchViewState,
        partialState: OverviewSearchViewState.PartialState
    ): OverviewSearchViewState {
        // This when is used as an expression over the sealed PartialState, so a new subtype will
        // not compile until it gets a branch here.
        return when (partialState) {
            is OverviewSearchViewState.PartialState.LoadingPartial -> {
                previousState.copy(loading = partialState.loading)
            }
            is OverviewSearchViewState.PartialState.HasMoreToLoadPartial -> {
                previousState.copy(hasMoreToLoad = partialState.hasMoreToLoad)
            }
            is OverviewSearchViewState.PartialState.OverridingInputPartial -> {
                // A null value clears the field; this is how the second emission of each
                // overriding-input pair resets it.
                previousState.copy(
                    overridingInput = partialState.overridingInput
                )
            }
            is OverviewSearchViewState.PartialState.PluginStatesPartial -> {
                previousState.copy(pluginStates = partialState.pluginStates)
            }
            is OverviewSearchViewState.PartialState.MessagePartial -> {
                // A null message clears the one currently shown.
                previousState.copy(message = partialState.message)
            }
        }
    }
}
