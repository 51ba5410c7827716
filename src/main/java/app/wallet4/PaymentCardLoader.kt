/*
 * Builds the wallet digitization parameters for one payment card by combining the credentials' id
 * and secret with the stored card's holder name and network.
 */
package app.wallet4

import app.cards.Card
import app.cards.CardCredentials
import io.reactivex.SingleSource
import com.belleto.mobile.business.cards.CardBrand
import io.reactivex.functions.Function

class PaymentCardLoader(
  private val repository: DigitizeCardsUseCase,
  private val paymentCardId: String
) : Function<CardCredentials, SingleSource<CardDigitizationParams>> {

  internal class CardToWalletCardMapper(
    private val credentials: CardCredentials,
    private val repository: DigitizeCardsUseCase
  ) : Function<Card, CardDigitizationParams> {
    override fun apply(t: Card): CardDigitizationParams {
      return mapToWalletCard(t)
    }

    private fun mapToWalletCard(card: Card): CardDigitizationParams {
      return CardDigitizationParams(
        cardId = credentials.cardId,
        secret = credentials.secret,
        name = card.holderName,
        network = when (card.cardType.brand) {
          CardBrand.MASTERCARD -> CardNetwork.MASTERCARD
          CardBrand.VISA -> CardNetwork.VISA
          // Other brands throw IllegalStateException, so a VISA_ELECTRON card fails digitization;
          // naming every constant keeps the when exhaustive, so a new brand won't compile until
          // handled.
          CardBrand.VISA_ELECTRON,
          CardBrand.AMEX,
          CardBrand.MAESTRO,
          CardBrand.NONE -> error("Only MASTERCARD and VISA are valid wallet payment networks")
        }
      )
    }
  }

  override fun apply(credentials: CardCredentials): SingleSource<CardDigitizationParams> {
    return loadPaymentCard(credentials)
  }

  /**
   * Takes only the card's first emission; fails with NoSuchElementException if the stream
   * completes empty, and a mapper exception also fails the Single.
   */
  private fun loadPaymentCard(credentials: CardCredentials): SingleSource<CardDigitizationParams> {
    return repository.cardsRepository
      .observeCard(paymentCardId)
      .firstOrError()
      .map(
        CardToWalletCardMapper(
          credentials = credentials,
          repository = repository
        )
      )
  }
}
