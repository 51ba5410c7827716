/*
 * Supplies the router and the onboarding interactor by calling build() on the feature builder for
 * each request, so every getter call makes its own build() call.
 */
package wallet.onboarding.contactless

import app.architect.Router
import app.architect.RouterProvider
import presentation.PresentationFeature
import wallet.onboarding.OnboardingStep

class ComponentHolder(private val componentBuilder: PresentationFeature.Builder) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.build().router
    }

    fun getInteractor(): OnboardingStep {
        return componentBuilder.build().interactor
    }
}
