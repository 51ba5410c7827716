package pushonboarding

import app.architect.Router
import app.di.push.Dismissable
import app.onboarding3.PaymentSetupView
import functional.util.Either

/**
 * The push onboarding node's component (PushOnboardingBuilder): the listener of the onboarding.
 */
interface PushOnboardingComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: Either<PaymentSetupView, Dismissable>): Builder

        fun build(): PushOnboardingComponent
    }
}
