/*
 * Holds the plugin host listener and hands it to the injected component builder to create the
 * remote sync router. withListener must be called before getRouter.
 */
package remote.sync

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost
import remotesync.RemoteSyncComponent

class RemoteSyncBuilder(private val componentBuilder: RemoteSyncComponent.Builder) : RouterProvider {

    private var listener: PluginHost? = null

    fun withListener(listener: PluginHost) = apply {
        this.listener = listener
    }

    override fun getRouter(): Router {
        // Throws IllegalArgumentException when no listener was set.
        requireNotNull(listener) { "Cannot build remote sync node without listener" }

        return componentBuilder
            .listener(listener!!)
            .build()
            .router()
    }
}
