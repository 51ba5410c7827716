/*
 * Supplies a Router by building a new onboarding component on each getRouter call and returning
 * that component's router.
 */
package userprivacy

import app.feature.onboarding.OnboardingComponent
import app.architect.RouterProvider
import app.architect.Router

class UserPrivacyBuilder(
    private val componentBuilder: OnboardingComponent.OnboardingComponentBuilder
) : RouterProvider {

  override fun getRouter(): Router = componentBuilder
      .build()
      .router

}
