/*
 * Holds a LogOutCallback set through withListener. getRouter passes it to the PresenterComponent
 * builder and returns the built router. Calling getRouter before withListener throws
 * IllegalArgumentException.
 */
package app.settings2

import app.architect.Router
import app.architect.RouterProvider
import app.factory.onboarding.LogOutCallback
import app.inject.interceptors.PresenterComponent

class OnboardingLoadingNodeBuilder(
    private val componentBuilder: PresenterComponent.Builder
) : RouterProvider {

    private var listener: LogOutCallback? = null

    override fun getRouter(): Router {
        val logOutListener = listener ?: throw IllegalArgumentException("Cannot build onboarding loading node without listener")
        val component = componentBuilder.setDependencies(logOutListener).build()
        return component.router
    }

    /**
     * Returns this builder so calls can chain.
     */
    fun withListener(listener: LogOutCallback) = this.apply {
        this.listener = listener
    }
}
