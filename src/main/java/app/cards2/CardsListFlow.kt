/*
 * Runs a flow that first builds the cards list flow and then opens the card named by the input's
 * cardId.
 */
package app.cards2

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import cards.CardsFlowBuilder
import cards.CardsListFlowInput
import cards.CardsNode

class CardsListFlow(private val cardsListFlow: CardsFlowBuilder) : FlowRunner<RootInteractor, CardInput, CardsNode>() {

    override fun createFlow(
        root: RootInteractor,
        input: CardInput
    ): FlowChain<CardsNode> = loadCards(root, input)

    /**
     * Builds the list flow with a new CardsListFlowInput, then chains each resulting step into
     * openFlow for input.cardId, so the card opens only after the list step is reached.
     */
    fun loadCards(
        root: RootInteractor,
        input: CardInput
    ): FlowChain<CardsNode> = cardsListFlow
        .buildCardsFlow(root, CardsListFlowInput())
        .flatMapSteps { step -> step.openFlow(input.cardId) }
}
