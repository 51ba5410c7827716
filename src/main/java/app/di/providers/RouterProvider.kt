/*
 * Supplies a router by building a fresh polling login component on every read.
 */
package app.di.providers

import app.architect.Router
import app.architect.RouterSource
import login.polling.PollingLoginComponent

internal class RouterProvider(
  private val componentBuilder: PollingLoginComponent.Builder
) : RouterSource {

  override val router: Router
    get() = componentBuilder.build().router
}
