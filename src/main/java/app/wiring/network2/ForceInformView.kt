/*
 * Contract the presenter binds to: it takes view states and exposes the action and read-more click
 * streams.
 */
package app.wiring.network2

import app.common.ValueConsumer
import io.reactivex.Observable

interface ForceInformView : ValueConsumer<ForceInformViewState> {

    fun observeActionClicks(): Observable<Unit>

    fun observeReadMoreClicks(): Observable<Unit>

}
