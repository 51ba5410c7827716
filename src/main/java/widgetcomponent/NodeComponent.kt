package widgetcomponent

import app.architect.Router
import prilaren.PluginHost

/** The widget configuration node's component (WidgetConfigurationNodeBuilder): the host told when the configuration ends. */
interface NodeComponent {

    fun router(): Router

    interface NodeComponentBuilder {
        fun listener(listener: PluginHost): NodeComponentBuilder

        fun build(): NodeComponent
    }
}
