/*
 * Builds the alias node's router: a listener must be given through setListener before getRouter,
 * which creates a fresh presenter component from that listener on each call and returns its
 * router.
 */
package alias

import app.alias.AliasListener
import app.architect.Router
import app.architect.RouterProvider
import app.network.client.PresenterComponent

class AliasNodeBuilder(
    private val componentBuilder: PresenterComponent.Factory
) : RouterProvider {

    private lateinit var listener: AliasListener

    override fun getRouter(): Router {
        if (!::listener.isInitialized) {
            throw IllegalArgumentException(
                "Cannot build alias node without a listener"
            )
        }
        return componentBuilder.withClientConfig(listener).create().getRouter()
    }

    fun setListener(listener: AliasListener): AliasNodeBuilder =
        apply { this.listener = listener }
}
