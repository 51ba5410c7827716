package widgetcomponent

import app.architect.Router
import app.overview.nodes.NodeView

/** The widget preferences node's component (WidgetPreferencesBuilder): the node told when the preferences close. */
interface WidgetPreferencesComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: NodeView): Builder

        fun build(): WidgetPreferencesComponent
    }
}
