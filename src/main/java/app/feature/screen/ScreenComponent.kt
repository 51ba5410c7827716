/*
 * Declares a component whose state is a ConfirmationFlowNode, created by a builder with no inputs.
 */
package app.feature.screen

import confirmation.ConfirmationFlowNode
import state.StateHolder

interface ScreenComponent : StateHolder<ConfirmationFlowNode> {

    interface ScreenComponentBuilder {

        fun build(): ScreenComponent
    }
}
