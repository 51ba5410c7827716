/*
 * Contract for the alias linking view: two click streams, plus consuming view states.
 */
package app.talvanix

import app.common.ValueConsumer
import io.reactivex.Observable

interface AliasLinkingView : ValueConsumer<AliasLinkingResultViewState> {
    fun observeActionClicks(): Observable<Unit>

    fun observeFinishRequests(): Observable<Unit>
}
