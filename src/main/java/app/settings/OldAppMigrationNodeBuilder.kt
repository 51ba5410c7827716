/*
 * Builds the old-app migration router from a component configured with a plugin host.
 */
package app.settings

import app.architect.Router
import app.architect.RouterProvider
import app.migration.oldapp.OldAppMigrationComponent
import prilaren.PluginHost

class OldAppMigrationNodeBuilder(private val componentBuilder: OldAppMigrationComponent.Factory) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * setListener must be called first, or this throws IllegalArgumentException. Each call creates
     * a new component.
     */
    override fun getRouter(): Router =
            componentBuilder.withPlugin(listener
                    ?: throw IllegalArgumentException("Cannot build OldAppMigrationNode without listener")).create().router

    fun setListener(listener: PluginHost) = apply { this.listener = listener }
}
