/*
 * Runs the flow opened from a card shortcut. It reads the stored card number for the card id once
 * and then branches. A known number goes straight to the wallet payment flow. A missing one falls
 * back to the root's state, which AuthenticationFlowMapper turns into a node, reusing this node's
 * cards flow builder.
 */
package app.feature2

import app.cards.CardsRepository
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.root.RootInteractor
import app.wallet5.DigitizedCardAction
import app.wallet5.WalletPaymentBackgroundInteractor
import io.reactivex.MaybeSource
import cards.CardsFlowBuilder
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.left

class CardShortcutNode(
    private val localCardsRepository: CardsRepository,
    private val walletPaymentFlow: WalletPaymentBackgroundInteractor,
    val authenticatedCardsListFlow: CardsFlowBuilder
) : FlowRunner<RootInteractor, OpenCardFlow, FlowNode>() {

    /**
     * Delegates to the public helper below with the same root and input.
     */
    override fun createFlow(root: RootInteractor, input: OpenCardFlow): FlowChain<FlowNode> =
        flowToOutdatedCardShortcutHelp3(root, input)

    fun flowToOutdatedCardShortcutHelp3(
        root: RootInteractor,
        input: OpenCardFlow
    ): FlowChain<FlowNode> =
        start {
            // Only the first emitted number counts. If the stream completes without one, the Maybe
            // stays empty and no node follows.
            localCardsRepository.observeCardNumber(input.cardId)
                .firstElement()
                .flatMap { state -> flowForState(root, state) }
        }

    private fun flowForState(root: RootInteractor, state: Optional<String>): MaybeSource<out FlowNode> =
        when (state) {
            // Passing this lets the mapper reach authenticatedCardsListFlow.
            Absent ->
                root.observeState()
                    .flatMap(
                        AuthenticationFlowMapper(
                            this,
                            root
                        )
                    )

            is Some ->
                walletPaymentFlow.createFlow(
                    root, DigitizedCardAction(state.value.left())
                ).flowStream.firstElement()
        }
}
