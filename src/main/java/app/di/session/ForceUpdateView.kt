/*
 * View contract for force update: it consumes view states and emits update button clicks.
 */
package app.di.session

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface ForceUpdateView: ValueConsumer<ForceUpdateViewState> {

    fun observeUpdateClicks(): Observable<Unit>
}
