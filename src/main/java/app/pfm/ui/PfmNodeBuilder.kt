/*
 * Builds the expense screen's router from a network component configured with a session-expiry
 * listener.
 */
package app.pfm.ui

import app.architect.Router
import app.architect.RouterProvider
import app.network.sdk.NetworkComponent
import app.session5.SessionExpiryListener

class PfmNodeBuilder(private val componentBuilder: NetworkComponent.Factory) : RouterProvider {

    private var listener: SessionExpiryListener? = null

    /**
     * setListener must be called first, or this throws IllegalArgumentException. Each call creates
     * a new component.
     */
    override fun getRouter(): Router =
            componentBuilder.withNetworkConfig(listener
                    ?: throw IllegalArgumentException("Cannot build pfm node without a listener")).create().router

    fun setListener(listener: SessionExpiryListener) = apply { this.listener = listener }
}
