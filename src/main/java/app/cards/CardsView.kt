package app.cards

import app.flow2.FlowNode
import io.reactivex.Maybe
import cards.CardsNode

interface CardsView : FlowNode {
    /**
     * Returns a Maybe: the cards list's node once the cards screen shows it.
     */
    fun observeCards(): Maybe<CardsNode>

    /** observeCards under the name the cards list flow calls it by (CardsRootNode). */
    fun flowToList(): Maybe<CardsNode> = observeCards()
}
