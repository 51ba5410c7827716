/*
 * Supplies a router by building a new component from the injected builder on each request.
 */
package app.notauth

import app.architect.Router
import app.architect.RouterProvider
import architecture.RouterComponent

class NotAuthServicesComponentHolder(private val componentBuilder: RouterComponent.ComponentBuilder) : RouterProvider {
  override fun getRouter(): Router =
    componentBuilder.build().router()
}
