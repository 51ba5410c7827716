/*
 * View contract: takes challenge view states and reports decline clicks.
 */
package challenge

import app.common.ValueConsumer
import io.reactivex.Observable

interface ChallengeInteractor : ValueConsumer<ChallengeViewState> {

  fun observeDeclineClicks(): Observable<Unit>
}
