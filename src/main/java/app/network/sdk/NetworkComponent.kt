package app.network.sdk

import app.architect.Router
import app.session5.SessionExpiryListener

/**
 * The personal finance node's component (PfmNodeBuilder): the listener that ends the session.
 */
interface NetworkComponent {

    val router: Router

    interface Factory {
        fun withNetworkConfig(listener: SessionExpiryListener): Factory

        fun create(): NetworkComponent
    }
}
