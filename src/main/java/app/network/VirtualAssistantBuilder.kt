/*
 * Builds a new injection component on each getRouter call and returns the router that component
 * provides.
 */
package app.network

import app.architect.Router
import app.architect.RouterProvider
import network.injection.InjectionComponent as NetworkInjectionComponent

class VirtualAssistantBuilder(
  private val componentBuilder: NetworkInjectionComponent.Builder
) : RouterProvider {

  override fun getRouter(): Router = componentBuilder.build().getRouter()
}
