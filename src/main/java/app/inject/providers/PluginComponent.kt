/*
 * Dagger component over PluginModule, typed as a StateHolder of ContactRouter, with a builder that
 * takes no inputs.
 */
package app.inject.providers

import app.wiring.session.ContactRouter
import dagger.Component
import state.StateHolder

@Component(modules = [PluginModule::class])
interface PluginComponent : StateHolder<ContactRouter> {

    @Component.Builder
    interface Builder {

        fun build(): PluginComponent

    }

}
