/*
 * Builds the onboarding screen component from the injected builder and returns its router, once
 * per getRouter call.
 */
package pfm.onboarding

import app.architect.Router
import app.architect.RouterProvider
import app.onboarding6.OnboardingScreen

class PfmComponentProvider constructor(
  private val componentBuilder: OnboardingScreen.Builder
) : RouterProvider {

  override fun getRouter(): Router {
    return componentBuilder.build().router()
  }
}
