/*
 * Consumes alias view states and exposes unlink and back click streams.
 */
package alias

import app.common.ValueConsumer
import io.reactivex.Observable

interface AliasView : ValueConsumer<AliasViewState> {
    fun observeUnlinkClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>
}
