/*
 * Gathers plugin keys and a ProgressView listener through chainable setters, then passes both to
 * the injected component builder and returns the built component's router.
 */
package app.onboarding2

import app.architect.Router
import app.architect.RouterProvider
import app.config.OnboardingIntroComponent
import app.onboarding3.ProgressView

class OnboardingIntroBuilder(
    private val build: OnboardingIntroComponent.Builder
) : RouterProvider {

    private var pluginKeys: List<String>? = null
    private var listener: ProgressView? = null

    override fun getRouter(): Router {
        // Both setters must run first: a missing value throws IllegalArgumentException, and the
        // keys are checked before the listener.
        return build.onboardingPluginKeys(pluginKeys ?: throw IllegalArgumentException("Cannot display onboarding intro without plugin keys"))
            .listener(listener ?: throw IllegalArgumentException("Cannot display onboarding intro without listener"))
            .build()
            .router()
    }

    fun setListener(listener: ProgressView) = apply {
        this.listener = listener
    }

    fun setPluginKeys(onboardingPluginKeys: List<String>) = apply {
        this.pluginKeys = onboardingPluginKeys
    }
}
