/*
 * Gives out the wallet onboarding router and onboarding step from a presenter component. Each
 * getter calls build() on its own rather than reusing a stored component.
 */
package app.fendarix

import app.architect.Router
import app.architect.RouterProvider
import presentation2.PresenterComponent
import wallet.onboarding.OnboardingStep

class WalletOnboardingNodeFactory(
    private val componentBuilder: PresenterComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router = componentBuilder.build().router

    fun getPresenter(): OnboardingStep = componentBuilder.build().onboardingStep
}
