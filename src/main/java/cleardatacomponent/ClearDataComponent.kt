package cleardatacomponent

import app.architect.Router
import app.overview.nodes.NodeView

/** The clear-data preference node's component (ClearDataPreferenceNodeBuilder): its listener. */
interface ClearDataComponent {

    val router: Router

    interface Builder {
        fun setListener(listener: NodeView): Builder

        fun build(): ClearDataComponent
    }
}
