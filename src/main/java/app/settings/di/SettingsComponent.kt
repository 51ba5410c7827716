package app.settings.di

import app.architect.Router
import app.di.api.CustomerModule
import state.StateHolder

/**
 * The component of the selected customer's navigation (AuthenticatedNavigationNodeBuilder): its
 * state is the authenticated navigation node.
 */
interface SettingsComponent : StateHolder<Router> {

    interface Builder {
        fun customerModule(customerModule: CustomerModule): Builder

        fun module(module: SettingsModule): Builder

        fun build(): SettingsComponent
    }
}
