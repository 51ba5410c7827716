/*
 * Holds a PluginHost and then builds the onboarding watcher's router from it. setListener must
 * come first, or getRouter throws.
 */
package app.onboarding4

import app.architect.Router
import app.architect.RouterProvider
import app.onboarding.OnboardingComponent
import prilaren.PluginHost

class OnboardingWatcherBuilder internal constructor(
    private val componentBuilder: OnboardingComponent.Builder
) : RouterProvider {
    private var listener: PluginHost? = null

    override fun getRouter(): Router {
        val listener = listener
            ?: throw IllegalArgumentException("Cannot build onboarding watcher node without listener")
        // A new component and router are built on each call, so callers get a fresh router every
        // time.
        return componentBuilder.withConfig(listener).build().router
    }

    fun setListener(listener: PluginHost): OnboardingWatcherBuilder {
        this.listener = listener
        return this
    }
}
