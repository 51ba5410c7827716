package pin

import app.overview.nodes.NodeView
import app.pinstatus.BriveVexRouter
import state.StateHolder

/**
 * Builder takes NodeView navigation params before build.
 */
interface PinComponent : StateHolder<BriveVexRouter> {

    interface Builder {

        fun build(): PinComponent

        fun setNavigationParams(navigationParams: NodeView): Builder
    }
}
