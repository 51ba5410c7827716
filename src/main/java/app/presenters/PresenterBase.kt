/*
 * Base for presenters that hold a Router as state and expose a model that reports completion.
 * asStage wraps both as an OnboardingStep whose getters read model and state on every access, so
 * the step follows later changes. Each of the four aliases builds a new step object per call.
 */
package app.presenters

import app.architect.Router
import state.StateHolder
import wallet.onboarding.CompletionAware
import wallet.onboarding.OnboardingStep

abstract class PresenterBase<R : Router, out I : CompletionAware> : StateHolder<R> {

    abstract val model: I

    fun asStage() = object : OnboardingStep {
        override val isStepCompleted get() = model.isStepCompleted
        override val stepId: Router get() = this@PresenterBase.state
    }

    /** asStage() under the names that the wallet onboarding's step holders read it by. */
    val interactor: OnboardingStep
        get() = asStage()
    val onboardingStep: OnboardingStep
        get() = asStage()
    fun onboardingStep(): OnboardingStep = asStage()
    val featureComponent: OnboardingStep
        get() = asStage()
}
