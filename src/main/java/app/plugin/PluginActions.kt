package app.plugin

import io.reactivex.Observable

/** The rewritten overview search's actions as its remote search presenter reads them: the submitted inputs and the requests for older results. */
interface PluginActions {

    val searchInput: Observable<String>

    val loadMoreClicks: Observable<Unit>
}
