/*
 * Builds the nearby-accounts router from an injected component builder. setListener must be called
 * first and returns this for chaining; getRouter throws IllegalArgumentException when no listener
 * has been set.
 */
package app.factories.secondary

import app.architect.Router
import app.architect.RouterProvider
import app.factories.transfer2.PaymentDismissListener
import component.NearbyAccountsComponent

class NearbyNodeBuilder(
    private val componentBuilder: NearbyAccountsComponent.Builder
) : RouterProvider {

    private lateinit var listener: PaymentDismissListener

    fun setListener(listener: PaymentDismissListener): NearbyNodeBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router
        {
            if (::listener.isInitialized.not()) {
                throw IllegalArgumentException("Cannot build node without listener")
            }
            val component = componentBuilder.listener(listener)
            return component.build().router()
        }
}
