/*
 * Contract for the regular top-up row: it receives its view state and exposes click events.
 */
package app.factories.bundle

import app.common.ValueConsumer
import app.factories.bundle.OverviewSavingMethodsViewState.RegularTopUpViewState
import io.reactivex.Observable

interface RegularTopUpScreen : ValueConsumer<RegularTopUpViewState> {

  fun observeRegularTopUpClicks(): Observable<Unit>
}
