/*
 * Finishes a card's digitization: given the wallet's digitized card id, it stores that id on the
 * payment card through the repository, then emits a Success pairing both ids. The Success comes
 * only after updateCard completes; if updateCard fails, the Single fails instead.
 */
package app.wallet4

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DigitizedCardLoader(
  private val repository: DigitizeCardsUseCase,
  private val paymentCardId: String
) : Function<String, SingleSource<CardDigitizationResult>> {

  override fun apply(digitizedCardId: String): SingleSource<CardDigitizationResult> {
    return loadDigitizedCard(digitizedCardId)
  }

  private fun loadDigitizedCard(digitizedCardId: String): SingleSource<CardDigitizationResult> {
    return repository.cardsRepository
      .updateCard(
        cardId = paymentCardId,
        settings = digitizedCardId
      )
      .andThen(
        Single.just<CardDigitizationResult>(
          CardDigitizationResult.Success(
            cardId = paymentCardId,
            digitizedCardId = digitizedCardId
          )
        )
      )
  }
}
