package app.presenters

import app.architect.Router
import state.StateHolder
import wallet.onboarding.CompletionAware
import wallet.onboarding.OnboardingStep

abstract class PresenterBase<R : Router, out I : CompletionAware> : StateHolder<R> {

    abstract val model: I

    /**
     * Completion is read from the current model on every call. The presenter's state serves as the
     * step id.
     */
    fun asStage() = object : OnboardingStep {
        override fun isStepCompleted() = model.isStepCompleted()
        override fun getStepId() = this@PresenterBase.state
    }

}
