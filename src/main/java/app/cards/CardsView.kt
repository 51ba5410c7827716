package app.cards

import app.flow2.FlowNode
import io.reactivex.Flowable
import cards.CardsNode

interface CardsView : FlowNode {
    /**
     * Returns a Flowable, so consumers receive card nodes with backpressure.
     */
    fun observeCards(): Flowable<CardsNode>

    /** observeCards under the name the cards list flow calls it by (CardsRootNode). */
    fun flowToList(): Flowable<CardsNode> = observeCards()
}
