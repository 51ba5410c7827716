/*
 * State holder for a ForceInformRouter, built by a builder that takes a PluginHost through
 * withListener before build.
 */
package app.components

import app.wiring.network2.ForceInformRouter
import prilaren.PluginHost
import state.StateHolder

interface ForceInformComponent : StateHolder<ForceInformRouter> {

    interface ForceInformComponentBuilder {

        fun withListener(pluginHost: PluginHost): ForceInformComponentBuilder

        fun build(): ForceInformComponent
    }
}
