/*
 * Saving-methods view contract. It offers a stream of optional state, a stream of round-up change
 * requests, a one-shot load that applies a change, and loading indicators.
 */
package app.overview.savingmethods

import io.reactivex.Observable
import io.reactivex.Single
import functional.util.Optional
import functional.util.QueryResult

interface OverviewSavingMethodsView {

    fun observeState(): Observable<Optional<OverviewSavingMethodsInfo>>

    fun loadState(change: RoundUpStateChange): Single<QueryResult>

    fun observeRequests(): Observable<RoundUpStateChange>

    fun showLoading()

    fun hideLoading()
}
