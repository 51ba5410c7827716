package wallet.digitization

import app.architect.Router
import app.architect.RouterProvider
import app.screen.ScreenFeature
import wallet.onboarding.OnboardingStep

/**
 * Provides the router and the feature component built by a [ScreenFeature.Builder].
 */
class DigitizationComponentProvider(
    private val componentBuilder: ScreenFeature.Builder
): RouterProvider {

    /**
     * Each read calls build() again, and getFeatureComponent makes its own separate build() call.
     */
    override fun getRouter(): Router
        = componentBuilder.build().router

    fun getFeatureComponent(): OnboardingStep = componentBuilder.build().featureComponent
}
