/*
 * Exposes a Router and an OnboardingStep interactor from a ScreenRouterBuilder. Each access calls
 * build() anew, so the router and the interactor come from separate build calls.
 */
package app.di.screens

import app.architect.Router
import app.architect.RouterProvider
import app.presenters.screens.ScreenRouter
import wallet.onboarding.OnboardingStep

class NfcComponent(private val componentBuilder: ScreenRouter.ScreenRouterBuilder) : RouterProvider {
  override fun getRouter(): Router
    = componentBuilder.build().router

  val interactor: OnboardingStep
    get() = componentBuilder.build().interactor
}
