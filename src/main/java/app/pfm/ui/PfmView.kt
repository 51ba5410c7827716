/*
 * View contract that receives PfmViewState values and streams back-click and refresh events.
 */
package app.pfm.ui

import app.common.ValueConsumer
import io.reactivex.Observable

interface PfmView : ValueConsumer<PfmViewState> {
    fun observeBackClicks(): Observable<Unit>
    fun observeRefreshRequests(): Observable<Unit>
}
