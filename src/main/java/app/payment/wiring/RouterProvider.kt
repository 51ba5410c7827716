/*
 * Exposes TransferFeature as navigation details and wraps the provider's build as a router
 * factory, which runs only when invoked.
 */
package app.payment.wiring

import app.architect.Router
import app.factories.core.NavigationItemDetails
import app.transfer2.TransferComponentProvider
import app.transfer2.TransferFeature

class RouterProvider {

    val routerConfig: NavigationItemDetails
        get() = TransferFeature

    fun createRouterProvider(builder: TransferComponentProvider): () -> Router =
        builder::build
}
