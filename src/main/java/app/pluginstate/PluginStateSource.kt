package app.pluginstate

import app.plugins.PluginActions
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import remotesearch.RemoteSearchApi
import search.SearchRepository

/**
 * What the rewritten overview search and its list plug-ins share: the input that the search
 * submits (the remote search looks it up, the search history lists the remembered keywords while
 * it is blank), the requests for older results, the keywords that a plug-in puts into the search
 * field (a tapped history keyword), whether older results remain to load, and the found
 * transactions that are opened (the history remembers the input they were found by).
 */
class PluginStateSource : PluginActions, pluginactions.PluginActions, RemoteSearchApi, SearchRepository {

    /** Starts blank, so the history shows before anything is typed; a late subscriber gets the last input. */
    private val inputs = BehaviorRelay.createDefault("")
    private val loadMoreRequests = PublishRelay.create<Unit>()
    private val overridingInputRelay = PublishRelay.create<String>()
    private val hasMoreRelay = BehaviorRelay.createDefault(false)
    private val openedResultRelay = PublishRelay.create<Unit>()

    override val searchInput: Observable<String> get() = inputs

    override val loadMoreClicks: Observable<Unit> get() = loadMoreRequests

    override val openedResultInputs: Observable<String>
        get() = openedResultRelay.withLatestFrom(inputs, { _, input -> input })

    override fun overridingInputs(): Observable<String> = overridingInputRelay

    override fun hasMoreToLoad(): Observable<Boolean> = hasMoreRelay

    override fun submit(input: String) = inputs.accept(input)

    override fun loadMore() = loadMoreRequests.accept(Unit)

    override fun overrideInput(input: String) = overridingInputRelay.accept(input)

    override fun setHasMoreToLoad(hasMore: Boolean) = hasMoreRelay.accept(hasMore)

    override fun resultOpened() = openedResultRelay.accept(Unit)
}
