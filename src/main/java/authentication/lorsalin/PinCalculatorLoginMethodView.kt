/*
 * Declares the numpad, cancel and delete event streams the presenter binds, and is typed as a
 * ValueConsumer of the view state.
 */
package authentication.lorsalin

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface PinCalculatorLoginMethodView : ValueConsumer<PinCalculatorLoginMethodViewState> {
    fun observeNumpadInput(): Observable<String>
    fun observeCancelClicks(): Observable<Unit>
    fun observeInputDelete(): Observable<Unit>
}
