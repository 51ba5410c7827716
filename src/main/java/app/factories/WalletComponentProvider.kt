/*
 * Supplies a router by calling build on the wallet component builder at every getRouter call and
 * returning that component's router.
 */
package app.factories

import app.architect.Router
import app.architect.RouterProvider
import app.network.di.WalletComponent.ComponentBuilder

internal class WalletComponentProvider(
    private val componentBuilder: ComponentBuilder,
) : RouterProvider {

    override fun getRouter(): Router
        = componentBuilder.build().router()
}
