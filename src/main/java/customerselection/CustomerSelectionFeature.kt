/*
 * Declares the customer selection feature: a state holder over PreferencesRouter whose builder
 * takes a SessionExpiryListener before build.
 */
package customerselection

import app.customer.selection.PreferencesRouter
import app.factory.customerselection.SessionExpiryListener
import state.StateHolder

interface CustomerSelectionFeature : StateHolder<PreferencesRouter> {

    interface Builder {

        fun withDependencies(dependencies: SessionExpiryListener): Builder

        fun build(): CustomerSelectionFeature
    }
}
