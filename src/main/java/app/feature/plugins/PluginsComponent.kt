/*
 * Declares a state holder over PegaOfferService, built by a factory that takes no arguments.
 */
package app.feature.plugins

import app.providers.PegaOfferService
import state.StateHolder

interface PluginsComponent : StateHolder<PegaOfferService> {

    interface ComponentFactory {
        fun build(): PluginsComponent
    }
}
