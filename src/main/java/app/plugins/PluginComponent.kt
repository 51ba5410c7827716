/*
 * Component whose state is a CustomerNode, built by passing a CustomerModule to withConfig and
 * calling build.
 */
package app.plugins

import app.di.api.CustomerModule
import torrofen.CustomerNode
import state.StateHolder

interface PluginComponent : StateHolder<CustomerNode> {

    interface Builder {

        fun withConfig(config: CustomerModule): Builder

        fun build(): PluginComponent
    }
}
