/*
 * Exposes the services feature configuration and a router supplier.
 */
package architecture

import app.architect.Router
import app.factories.core.NavigationItemDetails
import app.notauth.NotAuthServicesComponentHolder
import app.services.ServicesFeature

internal class RouterFactory {

  val config: NavigationItemDetails
    get() = ServicesFeature

  /**
   * The router is built only when the returned supplier is invoked.
   */
  fun createRouterSupplier(builder: NotAuthServicesComponentHolder): Function0<Router> =
    builder::build
}
