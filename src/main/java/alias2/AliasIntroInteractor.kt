/*
 * Contract for the alias intro screen's view: it takes in view states and exposes its cancel and
 * action click streams.
 */
package alias2

import app.common.ValueConsumer
import io.reactivex.Observable

interface AliasIntroInteractor : ValueConsumer<AliasIntroViewState> {

    fun observeCancelClicks(): Observable<Unit>

    fun observeActionClicks(): Observable<Unit>
}
