/*
 * Assembles the settings router for the authenticated navigation node: callers first set a
 * customer module with withCustomerModule, then getRouter hands it and SettingsModule to the
 * injected settings component builder and returns that component's router.
 */
package app.navigation.auth

import app.architect.Router
import app.architect.RouterProvider
import app.di.api.CustomerModule
import app.settings.di.SettingsComponent
import app.settings.di.SettingsModule

class AuthenticatedNavigationNodeBuilder(
  private val componentBuilder: SettingsComponent.Builder
): RouterProvider {

  private var customerModule: CustomerModule? = null

  override fun getRouter(): Router {
    // Calling getRouter before withCustomerModule fails here with IllegalArgumentException.
    val customerModule = requireNotNull(customerModule) {
      "Authenticated navigation node cannot be built without customer module"
    }

    return componentBuilder
        .customerModule(customerModule = customerModule)
        .module(SettingsModule)
        .build()
        .router
  }

  fun withCustomerModule(customerModule: CustomerModule): AuthenticatedNavigationNodeBuilder {
    this.customerModule = customerModule
    return this
  }
}
