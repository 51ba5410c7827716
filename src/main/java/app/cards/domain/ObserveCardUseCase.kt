/*
 * Streams a card enriched with its wallet digitization state and its Google Pay token status.
 * Either kind of lookup first yields a pair of an optional digitized id and a card id. switchMap
 * rebuilds the enriched stream on each new pair and drops the previous one. Lookups by card id
 * fall back to the plain repository card if the chain emits nothing.
 */
package app.cards.domain

import app.cards.Card
import app.cards.CardsRepository
import app.cards.CreditCard
import app.cards.DebitCard
import app.cards.DigitizationState
import app.cards.googlepay.GooglePayTokenInfo
import app.cards.googlepay.toCardStatus
import app.router.ResultMapper
import app.wallet4.WalletRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import functional.util.Absent
import functional.util.Optional
import functional.util.Present
import functional.util.toOptional

/**
 * Observe card state for both digitized cards and non-digitized cards.
 */
class ObserveCardUseCase constructor(
	private val cardsRepository: CardsRepository,
	private val walletRepository: WalletRepository,
	private val observeCardGooglePayTokenOnDevice: ResultMapper<String, Observable<Optional<GooglePayTokenInfo>>>,
) : ResultMapper<ObserveCard, Observable<Card>> {

	override fun execute(observeCard: ObserveCard): Observable<Card> {
		return when (observeCard) {
			is ObserveCard.ByDigitizedCard -> {
				// The digitized id is already known here, so it is always Present in the pair.
				cardsRepository
						.getCardId(observeCard.digitizedCardId)
						.map { cardId -> observeCard.digitizedCardId.toOptional() to cardId }
						.toObservable()
			}
			is ObserveCard.ByCardId -> {
				// Each emission, Present or Absent, is paired with the fixed card id. So a card
				// that gains or loses its digitized id restarts the enrichment below.
				cardsRepository
						.observeDigitizedCardId(observeCard.cardId)
						.map { digitizedCardId -> digitizedCardId to observeCard.cardId }
			}
		}
				.switchMap { (maybeDigitizedCardId, cardId) ->
					val digitizationObservable: Observable<Optional<DigitizationState>> =
						if (maybeDigitizedCardId is Present) {
							walletRepository.observeCard(maybeDigitizedCardId.value)
						} else {
							// A single Absent lets combineLatest emit for cards without a
							// digitized id; it maps to NotDigitized below.
							Observable.just(Absent)
						}

					// Emits nothing until all three sources have emitted once. After that it emits
					// a fresh copy of the card on any change: for example, a new token status
					// alone yields a new card.
					Observables.combineLatest(
							cardsRepository.observeCard(cardId),
							digitizationObservable,
							observeCardGooglePayTokenOnDevice.execute(cardId)
					) { card, digitizationState: Optional<DigitizationState>, googlePayToken: Optional<GooglePayTokenInfo> ->
						// an absent digitization state means the card is not digitized
						val digitization = when (digitizationState) {
							Absent -> DigitizationState.NotDigitized
							is Present -> digitizationState.value
						}
						// update the card with the digitization state and the Google Pay status
						when (card) {
							is DebitCard -> card.copy(digitalCard = digitization, googlePayStatus = googlePayToken.toCardStatus())
							is CreditCard -> card.copy(digitalCard = digitization, googlePayStatus = googlePayToken.toCardStatus())
						}
					}
				}
			// fall back to observeCard when observing by card id
			.let { digitizedCard ->
				when (observeCard) {
					is ObserveCard.ByCardId -> digitizedCard.switchIfEmpty(cardsRepository.observeCard(cardId = observeCard.cardId))
					else -> digitizedCard
				}
			}
			.distinctUntilChanged()
	}
}
