package app.preferences

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import pfm.PreferencesComponent

/**
 * Factory responsible for producing routers for the Pfm preferences node.
 *
 * @property builder component builder provided by Dagger.
 *
 * A listener has to be set before the router is requested.
 */
class PreferencesNodeFactory(
    private val builder: PreferencesComponent.Builder
) : RouterProvider {

    private var listener: NodeView? = null

    /**
     * Throws IllegalArgumentException if setListener was never called. The listener stays set, so
     * later calls reuse it.
     */
    override fun getRouter(): Router {
        return builder
                .view(requireNotNull(listener) { "Cannot build pfm preferences node without a listener" })
                .build()
                .router()
    }

    /**
     * Returns this so the call can be chained before getRouter.
     */
    fun setListener(listener: NodeView): PreferencesNodeFactory {
        this.listener = listener
        return this
    }
}
