/*
 * Builds a flow that picks a cards flow by the root's authentication state. createFlow hands each
 * Either from the root's state to flowForAuthenticationState, which resolves it to a NamedFlow
 * bound to the input's cards repository.
 */
package app.wallet4

import app.authenticated2.CardsView
import app.confirmation.NamedFlow
import app.di.notauth.OverviewListener
import app.cards.notauth.featureCards
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.root.RootInteractor
import io.reactivex.Maybe
import cards.CardsFlowBuilder
import cards.CardsListFlowInput
import functional.util.Either

class CardsListErrorFlow(
  private val authenticatedCardsListFlow: CardsFlowBuilder
): FlowRunner<RootInteractor, TransactionService, NamedFlow>() {
  override fun createFlow(root: RootInteractor, input: TransactionService): FlowChain<NamedFlow> {
    return start {
      root.observeState()
        .flatMap { flowForAuthenticationState(root, input, it) }
    }
  }

  private fun flowForAuthenticationState(
    parent: RootInteractor,
    parentInput: TransactionService,
    authenticationState: Either<CardsView, OverviewListener>
  ): Maybe<NamedFlow> {
    // Right follows the overview listener's state into its cards feature; Left builds the
    // authenticated cards list flow and takes only its first flow, so an empty flow stream yields
    // an empty Maybe.
    return when (authenticationState) {
      is Either.Right -> {
        authenticationState.value.observeState()
          .flatMap(::featureCards)
          .flatMap { it.observeCardsFor(parentInput.cardsRepository) }
      }
      is Either.Left -> {
        authenticatedCardsListFlow.buildCardsFlow(parent, CardsListFlowInput()).flowStream.firstElement()
          .flatMap { it.getCardsFor(parentInput.cardsRepository) }
      }
    }
  }
}
