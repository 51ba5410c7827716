/*
 * Opens the cards list flow with a default input, then uses flatMapSteps to ask for the details of
 * the card named by the EnrollCardInput.
 */
package wallet.onboarding

import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import cards.CardsFlowBuilder
import cards.CardsListFlowInput

class OnboardingCardsFlow(
    private val cardsListFlow: CardsFlowBuilder
) : FlowRunner<RootInteractor, EnrollCardInput, OnboardingFlowRouter>() {

    override fun invoke(root: RootInteractor, input: EnrollCardInput): FlowChain<OnboardingFlowRouter> =
        cardsListFlow.buildCardsFlow(root, CardsListFlowInput())
            .flatMapSteps {
                it.getDetails(input.cardId)
            }
}
