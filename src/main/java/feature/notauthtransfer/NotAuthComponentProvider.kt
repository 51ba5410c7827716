/*
 * Supplies a router by building a component from the injected NotAuthTransferComponent builder on
 * each getRouter call.
 */
package feature.notauthtransfer

import app.architect.Router
import app.architect.RouterProvider
import notauthcomponent.NotAuthTransferComponent

class NotAuthComponentProvider(private val componentBuilder: NotAuthTransferComponent.Builder) :
    RouterProvider {
    override fun getRouter(): Router {
        return componentBuilder.build().router()
    }
}
