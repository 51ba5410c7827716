/*
 * Contract for the round-up row: it takes a round-up view state and emits clicks.
 */
package app.factories.bundle

import app.common.ValueConsumer
import app.factories.bundle.OverviewSavingMethodsViewState.RoundUpViewState
import io.reactivex.Observable

interface RoundUpScreen : ValueConsumer<RoundUpViewState> {

  fun observeRoundUpClicks(): Observable<Unit>
}
