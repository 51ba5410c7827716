package app.di

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/** The services list plug-in's component (ServiceNodeBuilder): the list's view state store as listener. */
interface ServicesComponent {

    interface ComponentBuilder {
        fun listener(listener: ListPluginViewStateStore): ComponentBuilder

        fun build(): PluginContentFactory<*>
    }
}
