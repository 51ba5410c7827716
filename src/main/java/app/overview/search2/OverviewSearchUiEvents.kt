/*
 * Exposes the view's back clicks, load-more requests and typed input as streams, and takes
 * OverviewSearchViewState values as a ValueConsumer.
 */
package app.overview.search2

import app.common.ValueConsumer
import io.reactivex.Observable

interface OverviewSearchUiEvents : ValueConsumer<OverviewSearchViewState> {
    fun observeBackClicks(): Observable<Unit>
    fun observeLoadMoreRequests(): Observable<Unit>
    fun observeInput(): Observable<OverviewSearchInput>
}
