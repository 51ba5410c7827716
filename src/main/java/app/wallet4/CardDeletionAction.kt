/*
 * Deletes one card from the wallet and, only if the wallet confirms the deletion, from the card
 * repository too, reporting the outcome as a Boolean.
 */
package app.wallet4

import app.cards.CardsRepository
import io.reactivex.Single
import app.router.ResultMapper

class CardDeletionAction(
    val cardsRepository: CardsRepository,
    val walletRepository: WalletRepository
): ResultMapper<String, Single<Boolean>> {
  /**
   * Errors from either step become false, so callers see false both for a refused deletion and for
   * a failed one.
   */
  override fun map(cardId: String): Single<Boolean> {
    return walletRepository.deleteCard2(cardId)
        .flatMap { cardDeleted ->
          markCardDeletedIfConfirmed(cardId, cardDeleted)
        }
      .onErrorReturnItem(false)
  }

  private fun markCardDeletedIfConfirmed(
      cardId: String,
      cardDeleted: Boolean
  ): Single<Boolean> {
    return if (cardDeleted) {
      cardsRepository.deleteCard(cardId)
          .toSingle { true }
    } else {
      Single.just(false)
    }
  }
}
