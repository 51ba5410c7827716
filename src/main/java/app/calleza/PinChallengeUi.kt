/*
 * Input streams the PIN challenge presenter binds to, plus a consumer for its rendered view state.
 */
package app.calleza

import app.common.ValueConsumer
import io.reactivex.Observable

interface PinChallengeUi : ValueConsumer<PinChallengeViewState> {
  fun observePinEntryLengthChanges(): Observable<Int>
  fun observePinEntries(): Observable<String>
  fun observeDeclineClicks(): Observable<Unit>
}
