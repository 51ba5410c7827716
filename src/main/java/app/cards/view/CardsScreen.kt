/*
 * Receives ChatViewState values and emits user events: disclaimer clicks, back clicks, send
 * requests as strings and action clicks.
 */
package app.cards.view

import app.common.ValueConsumer
import io.reactivex.Observable

interface CardsScreen : ValueConsumer<ChatViewState> {
    fun observeDisclaimerClicks(): Observable<Unit>
    fun observeBackClicks(): Observable<Unit>
    fun observeSendRequests(): Observable<String>
    fun observeActionClicks(): Observable<String>
}
