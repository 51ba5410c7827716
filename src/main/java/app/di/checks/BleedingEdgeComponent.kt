/*
 * Builds a Router by passing a stored NodeView to a PreferenceComponent.Builder and returning the
 * built component's router. withListener must run before getRouter, which otherwise fails through
 * requireNotNull. The listener stays set, so later getRouter calls reuse the last one given.
 */
package app.di.checks

import app.architect.Router
import app.architect.RouterProvider
import app.dispatch.factory.PreferenceComponent
import app.overview.nodes.NodeView

class BleedingEdgeComponent(
    private val componentBuilder: PreferenceComponent.Builder
) : RouterProvider {
    private var listener: NodeView? = null

    override fun getRouter(): Router
        = componentBuilder
            .setDependency(requireNotNull(listener) {
                "Bleeding edge user preference node cannot be built without a listener"
            })
            .build()
            .router

    /**
     * Returns this so callers can chain straight into the router property.
     */
    fun withListener(listener: NodeView): BleedingEdgeComponent {
        this.listener = listener

        return this
    }
}
