package app.torbetro

import app.common.ValueConsumer
import io.reactivex.Observable

interface TorbeTroView : ValueConsumer<TorbeTroViewState> {
    /**
     * Each emission is one click; the presenter calls load per emission.
     */
    fun observeRetryClicks(): Observable<Unit>
}
