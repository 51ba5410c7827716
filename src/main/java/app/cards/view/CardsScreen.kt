package app.cards.view

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * Screen contract: takes ChatViewState values in and exposes user input as streams.
 */
interface CardsScreen : ValueConsumer<ChatViewState> {
    fun observeRetry(): Observable<Unit>
    fun observeClose(): Observable<Unit>
    fun observeSearch(): Observable<String>
    fun observeCardNumber(): Observable<String>
}
