/*
 * Contract between the PIN presenter and its view: the view supplies input streams and renders
 * PinViewState.
 */
package pinlogin

import app.common.ValueConsumer
import io.reactivex.Observable

interface PinView : ValueConsumer<PinViewState> {

    fun observePinCode(): Observable<String>

    fun observeCancelClicks(): Observable<Unit>

    fun observeUserId(): Observable<String>

    fun submitForm(): Observable<Pair<String, String>>

}
