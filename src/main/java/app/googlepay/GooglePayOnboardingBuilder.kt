/*
 * Builds the Google Pay onboarding router from a MenuComponent builder. setListener must be called
 * before getRouter, which hands the stored navigator to the component and returns that component's
 * router.
 */
package app.googlepay

import app.architect.Router
import app.architect.RouterProvider
import app.cards.googlepay2.GooglePayNavigator
import app.feature.menu.MenuComponent

class GooglePayOnboardingBuilder(private val componentBuilder: MenuComponent.Builder) : RouterProvider {

    private var listener: GooglePayNavigator? = null

    override fun getRouter(): Router
        {
            // Without an earlier setListener call, this throws IllegalArgumentException with the
            // given message.
            val screenListener = requireNotNull(listener) { "Cannot build google pay onboarding node without a listener" }
            return componentBuilder
                .withNavigator(screenListener)
                .build()
                .router()
        }

    fun setListener(listener: GooglePayNavigator): GooglePayOnboardingBuilder {
        this.listener = listener
        return this
    }
}
