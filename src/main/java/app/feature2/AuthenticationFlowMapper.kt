/*
 * Maps an authentication state to the next flow node. The Left side runs the authenticated cards
 * list flow, and the Right side follows the listener's feature cards.
 */
package app.feature2

import app.authenticated2.CardsView
import app.cards.notauth.FeatureCardsSource
import app.cards.notauth.featureCards
import app.di.notauth.OverviewListener
import app.flow2.FlowNode
import app.root.RootInteractor
import io.reactivex.MaybeSource
import cards.CardsListFlowInput
import cards.CardsNode
import functional.util.Either
import io.reactivex.functions.Function

class AuthenticationFlowMapper(
    private val shortcutNode: CardShortcutNode,
    private val root: RootInteractor
) : Function<Either<CardsView, OverviewListener>, MaybeSource<out FlowNode>> {

    /**
     * Left builds a cards flow with default input, keeps its first node, and asks that CardsNode
     * for its outdated-shortcut help node. Right chains observeState, featureCards and
     * observeCards.
     */
    override fun apply(authenticationState: Either<CardsView, OverviewListener>): MaybeSource<out FlowNode> =
        when (authenticationState) {
            is Either.Left<CardsView> ->
                shortcutNode.authenticatedCardsListFlow.buildCardsFlow(root, CardsListFlowInput()).flowStream.firstElement()
                    .flatMap(CardsNode::flowToOutdatedCardShortcutHelp)

            is Either.Right<OverviewListener> ->
                authenticationState.value.observeState().flatMap(::featureCards).flatMap(FeatureCardsSource::observeCards)
        }
}
