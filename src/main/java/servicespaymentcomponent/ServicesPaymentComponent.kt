package servicespaymentcomponent

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/** The services payment list plug-in's component (ServicesPaymentNodeBuilder): the list's view state store as listener. */
interface ServicesPaymentComponent {

    interface Builder {
        fun setListener(listener: ListPluginViewStateStore): Builder

        fun build(): PluginContentFactory<*>
    }
}
