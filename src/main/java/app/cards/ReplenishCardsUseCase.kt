/*
 * Replenishes payment tokens once. It takes only the first cards list, collects the digitized ids
 * of cards needing replenishment, and hands them to the wallet repository.
 */
package app.cards

import app.router.LazyStreamProvider
import app.router.StreamProvider
import app.wallet4.WalletRepository
import io.reactivex.Completable

class ReplenishCardsUseCase(
    private val walletRepository: WalletRepository,
    private val observeAllCards: LazyStreamProvider<List<Card>>
): StreamProvider<Completable> {

    /**
     * An empty id list is filtered out, so the completable completes without calling the
     * repository.
     */
    override fun getStream(): Completable =
        observeAllCards.getStream()
            .take(1)
            .map({ cards ->
                cards.asSequence()
                    .filter(Card::needsReplenishing)
                    .map(Card::digitizedCardId)
                    .toList()
            })
            .filter{ tokensList -> tokensList.isNotEmpty() }
            .flatMapCompletable { tokensList -> walletRepository.replenishPaymentTokens(tokensList) }

}
