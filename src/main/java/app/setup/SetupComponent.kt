/*
 * Declares a state holder over SimpleNode, built by a factory that takes no arguments.
 */
package app.setup

import simpleScreen.SimpleNode
import state.StateHolder

interface SetupComponent : StateHolder<SimpleNode> {

    interface SetupComponentFactory {
        fun build(): SetupComponent
    }
}
