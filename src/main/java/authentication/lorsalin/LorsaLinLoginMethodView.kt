package authentication.lorsalin

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * Source of PIN screen events; also receives each rendered view state.
 */
internal interface LorsaLinLoginMethodView : ValueConsumer<LorsaLinLoginMethodViewState> {
    fun observeNumpadInput(): Observable<String>
    fun observeCancelClicks(): Observable<Unit>
    fun observeInputDelete(): Observable<Unit>
}
