/*
 * Builds the card details flow in two stages. It first builds the cards list flow for the card
 * account's owner. It then chains a getCard step for the requested card id onto that chain of
 * CardsRequest nodes.
 */
package app.cards.domain

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import cards.CardsFlowBuilder
import cards.CardsListFlowInput

/**
 * Constructs a flow to launch the cards list before launching card details.
 */
class CardDetailsFlow(
    private val cardsListFlow: CardsFlowBuilder,
) : FlowRunner<RootInteractor, CardDetailsFlowInput, CardsRequest>() {

    override fun createFlow(
        root: RootInteractor,
        input: CardDetailsFlowInput,
    ): FlowChain<CardsRequest> =
        cardsListFlow.buildCardsFlow(
                root,
                input = CardsListFlowInput(input.cardAccountOwnerId)
            )
            .flatMapSteps { it.getCard(input.cardId) }
}
