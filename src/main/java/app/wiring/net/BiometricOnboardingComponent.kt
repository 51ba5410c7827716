/*
 * Adapts a ScreenPresenterBuilder into a RouterProvider, passing the stored biometric flag into
 * the builder each time a router or onboarding step is built.
 */
package app.wiring.net

import app.architect.Router
import app.architect.RouterProvider
import app.inject.multibind.ScreenPresenter
import wallet.onboarding.OnboardingStep

class BiometricOnboardingComponent(
    private val componentBuilder: ScreenPresenter.ScreenPresenterBuilder
) : RouterProvider {

    /**
     * Read only when something is built, so withBiometricEnabled must be called before getRouter
     * or getViewBuilder to take effect.
     */
    private var biometricEnabled: Boolean = false

    override fun getRouter(): Router {
        return componentBuilder
            .withEnabled(biometricEnabled)
            .build()
            .router()
    }

    fun withBiometricEnabled(enabled: Boolean): BiometricOnboardingComponent {
        biometricEnabled = enabled
        return this
    }

    fun getViewBuilder(): OnboardingStep {
        return componentBuilder.withEnabled(biometricEnabled).build().onboardingStep()
    }
}
