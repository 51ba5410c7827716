/*
 * Gives a router and an onboarding step from one factory, but each getter calls create() again
 * rather than sharing one created component.
 */
package app.wallet.registration

import app.architect.Router
import app.architect.RouterProvider
import app.presenter.BaseScreenPresenter
import wallet.onboarding.OnboardingStep

class RegistrationNode(
    private val componentBuilder: BaseScreenPresenter.Factory
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.create()
            .router
    }

    fun getPresenterComponent(): OnboardingStep {
        return componentBuilder.create()
            .onboardingStep
    }
}
