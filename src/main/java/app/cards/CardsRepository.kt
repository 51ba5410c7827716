package app.cards

import com.belleto.mobile.business.cards.CardDigitization
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reads are Rx streams and writes are Completable. getCachedCardCount is the only synchronous
 * call.
 */
interface CardsRepository {

    fun refreshCards(): Completable

    fun observeAllCards(): Observable<List<Card>>

    fun observeDigitizedCardCount(): Observable<Long>

    fun observeCard(cardId: String): Observable<Card>

    fun observeCardName(cardId: String): Maybe<String>

    /**
     * Optional lets an absent number be emitted as a value.
     */
    fun observeCardNumber(cardId: String): Observable<Optional<String>>

    fun observeCardLimits(cardId: String): Observable<List<CardLimit>>

    fun updateCardActive(cardId: String, active: Boolean): Completable

    fun updateCardsActive(cardIds: List<String>, active: Boolean): Completable

    fun deleteCard(cardId: String): Completable

    fun getCardGroup(cardId: String): Maybe<CardDigitization>

    fun observeCardLocked(cardId: String): Single<Boolean>

    fun getCachedCardCount(): Long

    /** observeCardName (the card of a digitized card id) under the name the card observing (ObserveCardUseCase) asks it by. */
    fun getCardId(digitizedCardId: String): Maybe<String> = observeCardName(digitizedCardId)

    /** observeCardNumber (a card's digitized card id) under the name the card observing asks it by. */
    fun observeDigitizedCardId(cardId: String): Observable<Optional<String>> = observeCardNumber(cardId)
}
