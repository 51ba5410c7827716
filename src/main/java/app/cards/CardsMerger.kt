/*
 * Builds the card list by combining the stored cards with the wallet's digitized cards and the
 * device's Google Pay tokens. Each card's wallet entry is found by digitized card id and its
 * Google Pay entry by card id; when either exists, a copy gets both values. The merged list is
 * then sorted with debits before credits.
 */
package app.cards

import app.cards.googlepay.GooglePayTokenInfo
import app.cards.googlepay.toCardStatus
import app.router.LazyStreamProvider
import app.router.StreamProvider
import app.wallet4.WalletRepository
import functional.util.Absent
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

internal class CardsMerger(
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository,
    private val observeAllDeviceGooglePayCards: StreamProvider<Observable<List<GooglePayTokenInfo>>>
) : LazyStreamProvider<List<Card>>() {

    /**
     * combineLatest emits only after all three sources have emitted, then again on any change to
     * any of them.
     */
    override fun createStream(): Observable<List<Card>> =
        Observables.combineLatest(
            cardsRepository.observeAllCards(),
            walletRepository.observeDigitizedCards(),
            observeAllDeviceGooglePayCards.getStream()
        ) { cards, walletCards, googlePayCards ->
            if (walletCards.isEmpty() && googlePayCards.isEmpty()) {
                // With no wallet and no Google Pay data, cards keep whatever digitalCard and
                // googlePayStatus they already carry.
                cards
            } else {
                cards.map { card ->
                    val cardId = card.brandName
                    // Holds the digitized card id, the key for the wallet lookup.
                    val cardNumber = card.digitizedCardId
                    val digitizedCard: DigitizationState =
                        (if (card.hasNickname) {
                            // First wallet entry with the same digitized card id; none found falls
                            // back to NotDigitized.
                            walletCards.find { it.digitizedCardId == cardNumber }
                        } else {
                            null
                        })
                            ?: DigitizationState.NotDigitized

                    // Matched by cardId, since brandName returns cardId.
                    val googlePayTokenInfo = googlePayCards.find { googlePayCard ->
                        googlePayCard.cardId == cardId
                    }.toOptional()

                    when {
                        // Example: a card with an empty digitizedCardId but a Google Pay entry is
                        // copied with NotDigitized and that entry's status; with neither match it
                        // is returned unchanged.
                        digitizedCard != DigitizationState.NotDigitized
                                || googlePayTokenInfo !is Absent -> {

                            when (card) {
                                is DebitCard -> card.copy(
                                    digitalCard = digitizedCard,
                                    googlePayStatus = googlePayTokenInfo.toCardStatus()
                                )
                                is CreditCard -> card.copy(
                                    digitalCard = digitizedCard,
                                    googlePayStatus = googlePayTokenInfo.toCardStatus()
                                )
                                else -> error("Impossible state")
                            }
                        }
                        else -> card
                    }
                }
            }
        }.map { cards ->
            cards.sortedWith(DebitsBeforeCredits)
        }
}
