/*
 * Dagger subcomponent holding a ClearDataConfirmationNode, built after binding a NodeView.
 */
package userdata

import app.cleardata.ClearDataConfirmationNode
import app.overview.nodes.NodeView
import dagger.BindsInstance
import dagger.Subcomponent
import state.StateHolder

@Subcomponent
interface UserDataComponent : StateHolder<ClearDataConfirmationNode> {
    @Subcomponent.Builder
    interface Builder {

        /**
         * The given NodeView becomes injectable inside this subcomponent; Dagger rejects build
         * without it.
         */
        @BindsInstance
        fun withNavigator(navigator: NodeView): Builder

        fun build(): UserDataComponent
    }
}
