/*
 * Drives the overview search screen by merging view intents and store streams into partial state
 * changes and folding them into one view state. Back clicks, older-item requests and actions only
 * call the store and emit no changes; typed or stored queries start searches wrapped in loading
 * flags; suggestions become results changes; each stored query briefly sets an overriding input.
 */
package app.overview.search3

import app.architect.Presenter
import app.factory.search.OverviewSearchStore
import app.overview.search3.OverviewSearchViewState.PartialState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import listplugin.ListPluginData
import listplugin.ListPluginMappedData

class OverviewSearchPresenter(private val dataMappers: Map<String, (Any) -> ListPluginMappedData>,
                              private val interactor: OverviewSearchStore)
    : Presenter<OverviewSearchView, OverviewSearchViewState>() {

    override fun bindIntents() {
        // Shared so the input and overriding-input branches use one subscription to the stored
        // query.
        val searchQueryStream = interactor.getSearchQuery().share()

        val backClicks = createBinding(OverviewSearchView::observeBackClicks)
                .doOnNext(::onBackClicked)
                .ignoreElements()
                .toObservable<PartialState>()

        val inputStream = Observable.merge(
                createBinding(OverviewSearchView::observeInput),
                searchQueryStream
        )
                .distinctUntilChanged()
                .switchMap(::searchInput)

        val olderItemsQueryStream = createBinding(OverviewSearchView::observeLoadOlderItemsRequests)
                .switchMapCompletable(::loadOlderItems)
                .toObservable<PartialState>()

        val dataStream = interactor.getSuggestions()
                .map(ToMappedDataFunction(dataMappers))
                .publish(DiffAndLoadMoreTransformer())

        val overridingInputStream = searchQueryStream.flatMap(::inputAction)

        val actionsStream = createBinding(OverviewSearchView::observeActions)
                .doOnNext { interactor.addRecentSearch(it) }
                .ignoreElements()
                .toObservable<PartialState>()

        val merged = Observable.mergeArray(backClicks, inputStream, olderItemsQueryStream, dataStream, overridingInputStream, actionsStream)
        // The seed state itself is not emitted, only states reduced from changes
        val viewStates = merged.scan(OverviewSearchViewState(), ::viewStateReduce)
                .skip(1)

        bindViewState(this, viewStates)
    }

    private fun onBackClicked(ignored: Unit) {
        interactor.clear()
    }

    private fun searchInput(input: String): ObservableSource<PartialState> =
            interactor.search(input)
                    .andThen(Observable.just<PartialState>(PartialState.LoadingChange(loading = false)))
                    .startWith(Observable.just<PartialState>(PartialState.LoadingChange(loading = true)))

    private fun loadOlderItems(ignored: Unit) = interactor.clearHistory()

    /**
     * Emits the text and then null, so the overriding input is set and cleared again right after.
     */
    private fun inputAction(input: String): Observable<PartialState> = Observable.just(PartialState.InputChange(input),
            PartialState.InputChange(null))

    private fun viewStateReduce(currentState: OverviewSearchViewState, change: PartialState): OverviewSearchViewState = when (change) {
        is PartialState.LoadingChange -> currentState.copy(loading = change.loading)
        is PartialState.InputChange -> currentState.copy(overridingInput = change.text)
        is PartialState.ResultsChange -> currentState.copy(
                searchResults = ListPluginData(change.items, change.layoutState, change.expanded)
        )
    }
}
