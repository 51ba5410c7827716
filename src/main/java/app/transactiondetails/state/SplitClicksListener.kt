/*
 * Header view that receives a header view state and emits split button clicks.
 */
package app.transactiondetails.state

import app.common.ValueConsumer
import io.reactivex.Observable

interface SplitClicksListener : ValueConsumer<ViewState.HeaderViewState> {
  fun observeSplitClicks(): Observable<Unit>
}
