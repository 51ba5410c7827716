/*
 * Builds the onboarding router from a component configured as already completed, with
 * preconditions met and an empty step list, passing the current listener. Until setListener is
 * called NoOpOnboardingListener is used, and setListener returns this for chaining.
 */
package app.onboarding7

import app.architect.Router
import app.architect.RouterProvider
import app.presenters.PresenterComponent as OnboardingComponent
import app.wiring.ads.NoOpOnboardingListener
import wallet.onboarding.OnboardingListener

class OnboardingViewBuilder(
	private val componentBuilder: OnboardingComponent.Builder
) : RouterProvider {

	private var listener: OnboardingListener = NoOpOnboardingListener

	override fun getRouter(): Router {
		return componentBuilder
			.completedPreconditions(true)
			.steps(emptyList())
			.wasCompleted(true)
			.listener(listener)
			.build()
			.router()
	}

	fun setListener(listener: OnboardingListener): OnboardingViewBuilder {
		this.listener = listener
		return this
	}
}
