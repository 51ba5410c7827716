/*
 * Contract the presenter binds to: back, refresh and new-payment streams, plus a consumer of view
 * states.
 */
package overview.saving.topup

import app.common.ValueConsumer
import io.reactivex.Observable

interface RegularTopupView : ValueConsumer<RegularTopupManagementViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeRefreshRequests(): Observable<Unit>

    fun observeNewRegularPaymentClicks(): Observable<Unit>

}
