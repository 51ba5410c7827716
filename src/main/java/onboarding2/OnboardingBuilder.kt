/*
 * Collects a listener and plugin keys through chained setters, then passes both to the component
 * builder and returns the built component's router. The setters may run in any order, and the last
 * call wins.
 */
package onboarding2

import app.architect.Router
import app.architect.RouterProvider
import app.onboarding3.ConfirmationListener
import onboarding.plugins.OnboardingComponent

class OnboardingBuilder internal constructor(
    private val componentBuilder: OnboardingComponent.OnboardingBuilder
) : RouterProvider {

    private var listener: ConfirmationListener? = null
    private var pluginKeys: List<String>? = null

    /**
     * Throws IllegalArgumentException if either value was never set, checking the listener first.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .withSettings(listener ?: throw IllegalArgumentException("Cannot display onboarding without listener"))
            .withPluginKeys(pluginKeys ?: throw IllegalArgumentException("Cannot display onboarding without plugin keys"))
            .build()
            .router
    }

    fun withListener(listener: ConfirmationListener): OnboardingBuilder {
        this.listener = listener

        return this
    }

    fun withPluginKeys(onboardingPluginKeys: List<String>): OnboardingBuilder {
        this.pluginKeys = onboardingPluginKeys

        return this
    }
}
