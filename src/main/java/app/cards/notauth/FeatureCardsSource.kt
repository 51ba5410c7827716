/*
 * Flow node that exposes the cards flows, either general or for a given wallet availability error.
 */
package app.cards.notauth

import app.confirmation.NamedFlow
import app.flow2.FlowNode
import app.wallet4.WalletAvailabilityError
import b40.j_2

interface FeatureCardsSource : FlowNode {

    /**
     * Observes cards.
     */
    fun observeCards(): j_2<NamedFlow>

    fun observeCardsFor(error: WalletAvailabilityError): j_2<NamedFlow>
}
