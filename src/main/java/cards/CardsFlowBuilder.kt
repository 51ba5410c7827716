package cards

import app.cards.CardsRootNode
import app.cards.flowToCards
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor

class CardsFlowBuilder : FlowRunner<RootInteractor, CardsListFlowInput, CardsNode>() {
  override fun createFlow(root: RootInteractor, input: CardsListFlowInput): FlowChain<CardsNode> {
    // Every later step runs only after the authentication wait completes.
    return startWith(root::waitUntilAuthenticated)
        .flatMapSteps {
          // Without a customer id the default navigation is used
          val customerId = input.customerId
          if (customerId == null) it.flowToNavigation()
          else it.flowToCustomerNavigation(customerId)
        }
        .flatMapSteps(::flowToCards)
        .flatMapSteps(CardsRootNode::flowToList)
  }

  /** createFlow under the name that the flows which go on from the cards list (a card's details, the wallet onboarding, the list's errors) build it by. */
  fun buildCardsFlow(root: RootInteractor, input: CardsListFlowInput): FlowChain<CardsNode> = createFlow(root, input)
}
