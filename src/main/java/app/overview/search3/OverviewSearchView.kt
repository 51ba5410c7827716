/*
 * Inputs the presenter binds to: back clicks, older-item requests, typed text and list actions,
 * while receiving each new view state.
 */
package app.overview.search3

import app.common.ValueConsumer
import app.overview.pluginlist.ListPluginAction
import io.reactivex.Observable

interface OverviewSearchView : ValueConsumer<OverviewSearchViewState> {
    
    fun observeBackClicks(): Observable<Unit>

    fun observeLoadOlderItemsRequests(): Observable<Unit>

    fun observeInput(): Observable<String>
    
    fun observeActions(): Observable<ListPluginAction>
}
