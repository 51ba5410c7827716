package cards

import app.cards.domain.CardsRequest
import app.confirmation.NamedFlow
import app.flow2.FlowNode
import app.wallet4.WalletAvailabilityError
import io.reactivex.Maybe
import wallet.onboarding.OnboardingFlowRouter

interface CardsNode : FlowNode {
  fun getCard(cardId: String): Maybe<CardsRequest>
  /**
   * The card's activation, as the cards list's interactor opens it.
   */
  fun openFlow(cardId: String): Maybe<cardlist.CardActivationHandler>
  fun getDetails(cardId: String): Maybe<OnboardingFlowRouter>
  fun getCardsFor(error: WalletAvailabilityError): Maybe<NamedFlow>
  fun getCards(): Maybe<NamedFlow>

  /** getCards (the outdated card shortcut's help) under the name the shortcut's flow calls it by. */
  fun flowToOutdatedCardShortcutHelp(): Maybe<NamedFlow> = getCards()
}
