/*
 * Builds the pin onboarding intro node's router from a FormComponent builder and requires
 * setListener to be called first; otherwise getRouter throws IllegalArgumentException.
 */
package app.di.flows

import app.navigation3.NavigationListener
import app.presenters.forms.FormComponent
import app.architect.Router
import app.architect.RouterProvider

class PinOnboardingIntroBuilder(
    private val componentBuilder: FormComponent.FormComponentBuilder
) : RouterProvider {

    private var listener: NavigationListener? = null

    override fun getRouter(): Router {
        // The listener is kept after building, so later getRouter calls use the same one.
        return componentBuilder
            .withListener(listener ?: throw IllegalArgumentException("Cannot build pin onboarding intro node without a listener"))
            .build()
            .router
    }

    fun setListener(listener: NavigationListener) = apply {
        this.listener = listener
    }

}
