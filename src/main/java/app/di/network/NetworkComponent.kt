package app.di.network

import app.architect.Router
import app.di.services.SessionModule

/**
 * The component of the wallet log node (WalletLogBuilder builds it as WalletLogComponent): inside an
 * established session, it sends the stored wallet logs over the session's network.
 */
interface NetworkComponent {

    fun getRouter(): Router

    interface Builder {
        fun sessionModule(sessionModule: SessionModule): Builder

        fun build(): NetworkComponent
    }
}
