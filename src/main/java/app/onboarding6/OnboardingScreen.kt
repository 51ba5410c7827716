/*
 * Declares a state holder over PfmOnboardingErrorPresenter whose builder needs no inputs before
 * build().
 */
package app.onboarding6

import pfm.onboarding.PfmOnboardingErrorPresenter
import state.StateHolder

interface OnboardingScreen : StateHolder<PfmOnboardingErrorPresenter> {
    interface Builder {
        fun build(): OnboardingScreen
    }
}
