/*
 * Looks up card details through CardsRepository2.queryCardDetails for the currently selected
 * customer, forwarding the nullable input unchanged and returning the repository's Single as is.
 */
package app.wallet4

import app.cards.CardsRepository2
import app.factories.core3.SelectedCustomer
import app.router.ResultMapper
import io.reactivex.Single
import functional.util.QueryResult

class CustomerCardLookup(
  val cardsRepository: CardsRepository2,
  val selectedCustomer: SelectedCustomer,
) : ResultMapper<String?, Single<QueryResult>> {

  override fun map(cardNumber: String?): Single<QueryResult> {
    return cardsRepository.queryCardDetails(
      cardId = selectedCustomer.id,
      settings = cardNumber,
    )
  }
}
