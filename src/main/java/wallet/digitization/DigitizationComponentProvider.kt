package wallet.digitization

import app.architect.Router
import app.architect.RouterProvider
import app.screen.ScreenFeature
import wallet.onboarding.OnboardingStep

/**
 * Provides the router and the feature component built by a [ScreenFeature.ScreenFeatureBuilder].
 */
class DigitizationComponentProvider(
    private val componentBuilder: ScreenFeature.ScreenFeatureBuilder
): RouterProvider {

    /**
     * Each read calls build() again, and getFeatureComponent makes its own separate build() call.
     */
    override fun getRouter(): Router
        = componentBuilder.build().router

    fun getFeatureComponent(): OnboardingStep = componentBuilder.build().featureComponent
}
