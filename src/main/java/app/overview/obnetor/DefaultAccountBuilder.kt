/*
 * Stores a listener and hands it to the injected component builder, whose built component serves
 * as the plugin content factory; withListener must run before build.
 */
package app.overview.obnetor

import accountdefaultstatedi.DefaultAccountComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * Builds the account default state preference node. A listener has to be set before building.
 */
class DefaultAccountBuilder(
    private val componentBuilder: DefaultAccountComponent.Builder
) {

    private var listener: ListPluginViewStateStore? = null

    fun build(): PluginContentFactory<*> {
        // Throws IllegalArgumentException if no listener was set, so the !! below cannot fail.
        require(listener != null) {
            "Cannot build account default state preference node without a listener"
        }
        return componentBuilder
            .setListener(listener!!)
            .build()
    }

    fun withListener(listener: ListPluginViewStateStore): DefaultAccountBuilder {
        this.listener = listener
        return this
    }

}
