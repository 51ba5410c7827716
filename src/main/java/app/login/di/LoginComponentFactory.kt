/*
 * Builds a fresh component from the injected factory on every getRouter call and returns that
 * component's router.
 */
package app.login.di

import app.architect.Router
import app.architect.RouterProvider
import app.transfer.search2.TransferSearchComponent

class LoginComponentFactory(
    private val componentBuilder: TransferSearchComponent.Factory
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.createComponent().router
    }

}
