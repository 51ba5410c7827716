/*
 * Dagger subcomponent holding a BiometricPreferencesRouter, built after binding a NodeView.
 */
package app.factory.plugins

import app.brisatec.BiometricPreferencesRouter
import app.overview.nodes.NodeView
import dagger.BindsInstance
import dagger.Subcomponent
import state.StateHolder

@Subcomponent
interface PluginComponent : StateHolder<BiometricPreferencesRouter> {
    @Subcomponent.Builder
    interface Builder {

        /**
         * The NodeView becomes injectable inside this subcomponent and is set before build.
         */
        @BindsInstance
        fun withNavigator(navigator: NodeView): Builder

        fun build(): PluginComponent
    }
}
