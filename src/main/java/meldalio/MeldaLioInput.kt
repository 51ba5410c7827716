package meldalio

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * The view's clicks, refresh requests and back clicks drive the presenter. It receives the view
 * states.
 */
internal interface MeldaLioInput : ValueConsumer<MeldaLioViewState> {

  fun observePreferenceActions(): Observable<PreferenceClick>

  fun observeRefreshRequests(): Observable<Unit>

  fun observeBackClicks(): Observable<Unit>

}
