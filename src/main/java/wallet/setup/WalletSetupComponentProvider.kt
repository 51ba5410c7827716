/*
 * On each getRouter call, builds the navigation loading screen component, always configured with
 * NavigationLoadingConfig, and returns its router.
 */
package wallet.setup

import app.architect.Router
import app.architect.RouterProvider
import app.di.constants.NavigationLoadingConfig
import app.di.constants.NavigationLoadingScreen

class WalletSetupComponentProvider(
  private val componentBuilder: NavigationLoadingScreen.Builder
) : RouterProvider {

  override fun getRouter(): Router {
    return componentBuilder.withConfig(NavigationLoadingConfig)
        .build()
        .router()
  }
}
