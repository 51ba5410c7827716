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

    /** The Factory under the name that the node builder's generated factory (SettingsFactory) takes. */
    interface ComponentBuilder : Factory
}
