/*
 * Builds the restore-push service router by passing a stored PluginHost to the component builder.
 * setListener must come before getRouter, which throws IllegalArgumentException when no listener
 * was set.
 */
package notauth.restorepush

import app.architect.Router
import app.architect.RouterProvider
import notauth.NotAuthComponent
import prilaren.PluginHost

class NotAuthRestorePushServiceBuilder(
    private val componentBuilder: NotAuthComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router {
        val pluginHost = listener ?: throw IllegalArgumentException("Cannot build not auth restore push service node without listener")
        // The component's build() result is built once more to get the Router.
        return componentBuilder
            .listener(pluginHost)
            .build()
            .build()
    }

    private var listener: PluginHost? = null

    fun setListener(listener: PluginHost): NotAuthRestorePushServiceBuilder {
        this.listener = listener
        return this
    }

}
