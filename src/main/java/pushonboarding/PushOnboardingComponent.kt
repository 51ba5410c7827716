package pushonboarding

import app.di.push.Dismissable
import app.onboarding3.PaymentSetupView
import app.architect.Router
import functional.util.Either
import state.StateHolder

/**
 * The push onboarding node's component (PushOnboardingBuilder): its listener is the onboarding
 * stream during onboarding, or what dismisses it when it stands alone. Its state is the
 * PushOnboardingNode.
 */
interface PushOnboardingComponent : StateHolder<Router> {

    interface Builder {
        fun listener(listener: Either<PaymentSetupView, Dismissable>): Builder

        fun build(): PushOnboardingComponent
    }
}
