/*
 * Declares a state holder for PinOnboardingRouter whose builder takes NodeView navigation
 * parameters and then builds the component.
 */
package pin

import app.overview.nodes.NodeView
import app.pinstatus.PinOnboardingRouter
import state.StateHolder

interface PinComponent : StateHolder<PinOnboardingRouter> {

    interface Builder {

        fun build(): PinComponent

        fun setNavigationParams(navigationParams: NodeView): Builder
    }
}
