package mpos

import app.architect.Router
import app.base.lifecycle.LifecycleListener

/** The mPOS onboarding screen's component (di.payments.MposOnboardingBuilder builds its router). */
interface MposOnboardingComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: LifecycleListener): Builder

        fun build(): MposOnboardingComponent
    }
}
