/*
 * Supplies a router by building a component from the injected builder on each getRouter call and
 * returning that component's router.
 */
package app.di.core

import app.architect.Router
import app.architect.RouterProvider
import widgetcomponent.Transactions

class WidgetComponentProvider(private val componentBuilder: Transactions.Response) :
    RouterProvider {
    override fun getRouter(): Router {
        return componentBuilder.build().router()
    }
}
