/*
 * Builds the transfer search router: setListener stores the PaymentScreen, and getRouter throws
 * IllegalArgumentException until one is set, then hands it to the component builder and returns
 * the built component's router.
 */
package app.bootstrap

import app.architect.Router
import app.architect.RouterProvider
import app.bootstrap.di.TransferSearchComponent
import transfer.search.PaymentScreen

class TransferSearchBuilder(
    private val componentBuilder: TransferSearchComponent.Builder
) : RouterProvider {

    private var listener: PaymentScreen? = null

    fun setListener(listener: PaymentScreen): TransferSearchBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router {
        val listener = requireNotNull(this.listener) { "Cannot build transfer search node without a listener" }
        val component = componentBuilder
                .withListener(listener)
                .build()
        return component.router
    }
}
