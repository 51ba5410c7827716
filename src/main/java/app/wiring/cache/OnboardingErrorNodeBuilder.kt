/*
 * Gathers a notification callback and the error information, then turns them into a Router for the
 * onboarding error screen through an injected component builder.
 */
package app.wiring.cache

import app.architect.Router
import app.architect.RouterProvider
import app.notifications.NotificationCallback
import onboardingerror.ComponentBuilder

class OnboardingErrorNodeBuilder(
        private val componentBuilder: ComponentBuilder) : RouterProvider {

    private var listener: NotificationCallback? = null
    private var information: OnboardingErrorInformation? = null

    override fun getRouter(): Router {
        // The listener is checked before the information, so if both are missing the listener
        // error is the one thrown. As in the other node builder, build is called twice to reach
        // the Router.
        val listeningComponentBuilder = componentBuilder
                .setListener(listener ?: throw IllegalArgumentException(
                        "Cannot display onboarding error node without listener"))
        return listeningComponentBuilder.setInformation(information
                ?: throw IllegalArgumentException(
                        "Cannot display onboarding error node without knowing how to render it"))
                .build()
                .build()
    }

    fun setInformation(information: OnboardingErrorInformation) : OnboardingErrorNodeBuilder {
        this.information = information
        return this
    }

    fun setListener(listener: NotificationCallback) : OnboardingErrorNodeBuilder {
        this.listener = listener
        return this
    }

}
