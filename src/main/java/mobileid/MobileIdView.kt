/*
 * The contract the presenter binds to: four input streams that the view emits, and
 * MobileIdViewState values that it consumes.
 */
package mobileid

import app.common.ValueConsumer
import io.reactivex.Observable

interface MobileIdView : ValueConsumer<MobileIdViewState> {
    fun observeUserId(): Observable<String>
    fun observePhoneNr(): Observable<String>
    fun submitForm(): Observable<Pair<String, String>>
    fun observeCancelClicks(): Observable<Unit>
}
