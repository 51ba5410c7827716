/*
 * Builds the restore push service router from a component builder once a PluginHost listener has
 * been set. getRouter throws IllegalArgumentException if setListener was never called.
 */
package app.di.storage

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost
import r10.RestorePushServiceComponent

class RestorePushServiceBuilder(
    private val componentBuilder: RestorePushServiceComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    fun setListener(listener: PluginHost): RestorePushServiceBuilder {
        this.listener = listener

        return this
    }

    override fun getRouter(): Router {
        val builder =
            listener?.let { componentBuilder.listener(it) }
                ?: throw IllegalArgumentException("Cannot build restore push service node without listener")

        // The listener stays stored, so later getRouter calls reuse it.
        return builder.build().build()
    }
}
