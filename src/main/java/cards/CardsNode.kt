package cards

import app.cards.domain.CardsRequest
import app.confirmation.NamedFlow
import app.flow2.FlowNode
import app.wallet4.WalletAvailabilityError
import io.reactivex.Maybe
import wallet.onboarding.OnboardingFlowRouter

interface CardsNode : FlowNode {
  fun getDetails(id: String): Maybe<CardsRequest>
  /**
   * Requires a customer id, unlike CardsListFlowInput, where it may be null.
   */
  fun loadCards(customerId: String): Maybe<CardsNode>
  fun openFlow(id: String): Maybe<OnboardingFlowRouter>
  fun handleAvailabilityError(error: WalletAvailabilityError): Maybe<NamedFlow>
  val cards: Maybe<NamedFlow>
}
