/*
 * Declares a state holder over WalletPreferencesRouter. Its factory takes a NodeView through
 * withScope, which returns a factory so the calls chain, and then build creates the component.
 */
package app.cards4

import app.di.modules.WalletPreferencesRouter
import app.overview.nodes.NodeView
import state.StateHolder

interface CardsComponent : StateHolder<WalletPreferencesRouter> {

    interface CardsComponentFactory {
        fun withScope(dashboardNode: NodeView): CardsComponentFactory

        fun build(): CardsComponent
    }
}
