package app.injection

import app.lanvorix.ProgressView
import app.presenters.PresenterBase
import app.providers.second.LockScreenInteractor
import wallet.onboarding.OnboardingStep

/**
 * The wallet onboarding's lock screen step (LockScreenComponent builds it): its router
 * (LockScreenInteractor) over the step's interactor, which tells whether the step is done.
 */
abstract class LockScreenBuilder : PresenterBase<LockScreenInteractor, ProgressView>() {

    /** The step as the onboarding's step list takes it. */
    fun manager(): OnboardingStep = asStage()

    interface ComponentBuilder {
        fun build(): LockScreenBuilder
    }
}
