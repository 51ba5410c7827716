/*
 * Defines the token control screen: it takes view states and exposes back, retry, token selection
 * and token toggle event streams.
 */
package app.factories.feature

import app.common.ValueConsumer
import io.reactivex.Observable

interface TokenControlScreen : ValueConsumer<TokenControlViewState> {

    fun backClicks(): Observable<Unit>
    fun retryClicks(): Observable<Unit>

    fun tokenSelections(): Observable<String>
    fun tokenToggles(): Observable<String>
}
