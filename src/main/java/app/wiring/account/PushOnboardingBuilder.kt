/*
 * Collects the onboarding listener, then asks the injected component builder to create a router
 * with it. withOnboardingStream must be called before getRouter.
 */
package app.wiring.account

import app.architect.Router
import app.architect.RouterProvider
import app.di.push.Dismissable
import app.onboarding3.PaymentSetupView
import functional.util.Either
import functional.util.left
import pushonboarding.PushOnboardingComponent

class PushOnboardingBuilder(private val componentBuilder: PushOnboardingComponent.Builder) : RouterProvider {

    /**
     * Stays null until withOnboardingStream runs. Only the left side of the Either is ever filled
     * here.
     */
    private var onboardingListener: Either<PaymentSetupView, Dismissable>? = null

    fun withOnboardingStream(onboardingStream: PaymentSetupView): PushOnboardingBuilder {
        onboardingListener = left(onboardingStream)
        return this
    }

    override fun getRouter(): Router {
        // Throws IllegalArgumentException when no listener was set.
        requireNotNull(onboardingListener) { "Cannot build push onboarding node without specifying onboarding listener" }

        return componentBuilder
            .listener(onboardingListener!!)
            .build()
            .router()
    }
}
