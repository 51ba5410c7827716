package app.plugins

import io.reactivex.Observable

/**
 * The rewritten overview search's actions as its presenter uses them: it submits the input and
 * asks for older results, and shows the keywords that a plug-in puts into the search field and
 * whether older results remain.
 */
interface PluginActions {

    fun overridingInputs(): Observable<String>

    fun hasMoreToLoad(): Observable<Boolean>

    fun submit(input: String)

    fun loadMore()
}
