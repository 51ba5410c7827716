/*
 * Produces the plugin component's router, passing the listener set through withListener as the
 * navigator; getRouter throws IllegalArgumentException when no listener was set, and each call
 * builds a new component.
 */
package app.brisatec

import app.architect.Router
import app.architect.RouterProvider
import app.factory.plugins.PluginComponent
import app.overview.nodes.NodeView

class BiometricPreferencesNode(
        private val componentBuilder: PluginComponent.Builder
) : RouterProvider {

    private var listener: NodeView? = null

    override fun getRouter(): Router {
        return componentBuilder.withNavigator(
                requireNotNull(listener) { "Biometric preferences node cannot be built without a listener" }
        )
                .build()
                .router
    }

    fun withListener(listener: NodeView): BiometricPreferencesNode {
        return apply { this.listener = listener }
    }

}
