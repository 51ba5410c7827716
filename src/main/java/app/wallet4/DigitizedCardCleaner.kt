/*
 * Runs one cleanup pass that deletes wallet cards whose digitizedCardId no user card references.
 * It combines the latest values of both repositories' card streams, takes only the first combined
 * pair, and turns it into a list of unmatched ids. It then deletes each id through the wallet
 * repository and completes. Nothing runs until both streams have emitted at least once.
 */
package app.wallet4

import app.cards.CardsRepository
import app.cards.DigitizationState
import app.router.StreamProvider
import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables

/**
 * Checks if a list of digitized cards matches a list of the user's cards,
 * and if not, it deletes the corresponding digitized card.
 */
class DigitizedCardCleaner(
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository
) : StreamProvider<Completable> {

    /**
     * Any error, whether from either stream or from a delete, ends the pass, and onErrorComplete
     * turns it into plain completion for the caller.
     */
    override fun get(): Completable {
        return Observables
            .combineLatest(
                cardsRepository.observeAllCards(),
                walletRepository.observeAllCards()
            ) { cards, digitizedCards ->
                when {
                    // An empty wallet yields nothing to delete; otherwise a digitized card with id
                    // X is removed only when no user card has digitizedCardId X.
                    digitizedCards.isEmpty() -> emptyList()
                    else ->
                        digitizedCards
                            .filter { digitizedCard ->
                                cards.none { card ->
                                    card.digitizedCardId == digitizedCard.digitizedCardId
                                }
                            }
                            .map(DigitizationState.Digitized::digitizedCardId)
                }
            }
            .take(1)
            .flatMapIterable { ids ->
                "Cleaning unmatched digitized cards $ids".logDebug()
                ids
            }
            .flatMapSingle(walletRepository::deleteCardImmediately)
            .ignoreElements()
            .onErrorComplete()
    }
}
