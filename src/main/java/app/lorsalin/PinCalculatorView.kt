/*
 * Contract the presenter reads user input from and pushes rendered view states into.
 */
package app.lorsalin

import app.common.ValueConsumer
import io.reactivex.Observable

interface PinCalculatorView : ValueConsumer<PinCalculatorViewState> {

  fun observeUserId(): Observable<String>

  fun observePinCode(): Observable<String>

  fun submitForm(): Observable<Pair<String, String>>

  fun observeCancelClicks(): Observable<Unit>

}
