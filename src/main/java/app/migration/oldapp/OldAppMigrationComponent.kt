package app.migration.oldapp

import app.architect.RouterProvider
import prilaren.PluginHost

/**
 * The old app migration node's component (OldAppMigrationNodeBuilder).
 */
interface OldAppMigrationComponent : RouterProvider {

    interface Factory {
        fun withPlugin(listener: PluginHost): Factory

        fun create(): OldAppMigrationComponent
    }
}
