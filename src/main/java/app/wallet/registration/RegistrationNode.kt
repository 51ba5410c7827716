package app.wallet.registration

import app.architect.Router
import app.architect.RouterProvider
import app.wallet.component.WalletRegistrationComponent
import wallet.onboarding.OnboardingStep

class RegistrationNode(
    private val componentBuilder: WalletRegistrationComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.create()
            .getRouter()
    }

    /**
     * Calls create() again instead of reusing the component behind getRouter, so the two results
     * come from separate create() calls.
     */
    fun getPresenterComponent(): OnboardingStep {
        return componentBuilder.create()
            .getOnboardingStep()
    }
}
