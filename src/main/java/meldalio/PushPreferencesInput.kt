/*
 * Declares the view's input: the consumed view state and the streams of preference clicks, refresh
 * requests and back clicks.
 */
package meldalio

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface PushPreferencesInput : ValueConsumer<PushPreferencesViewState> {

  val observePreferenceActions: Observable<PreferenceClick>

  val observeRefreshRequests: Observable<Unit>

  val observeBackClicks: Observable<Unit>

}
