package telroNia

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * Both streams carry only the event, as Unit with no payload.
 */
interface TelroNiaView : ValueConsumer<TelroNiaViewState> {
    fun observeFinishRequests(): Observable<Unit>
    fun observeActionClicks(): Observable<Unit>
}
