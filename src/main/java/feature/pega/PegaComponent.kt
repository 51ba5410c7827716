/*
 * Declares a state holder of a PegaNode, with a factory that takes a PluginHost listener before
 * create.
 */
package feature.pega

import app.pega.PegaNode
import prilaren.PluginHost
import state.StateHolder

interface PegaComponent : StateHolder<PegaNode> {

    interface PegaComponentFactory {
        fun withListener(listener: PluginHost): PegaComponentFactory

        fun create(): PegaComponent
    }

}
