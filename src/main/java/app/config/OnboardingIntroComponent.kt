package app.config

import app.architect.Router
import app.onboarding3.ProgressView

/**
 * The onboarding intro's component (OnboardingIntroBuilder): the keys of the onboarding plug-ins to
 * introduce and the listener of the intro's progress.
 */
interface OnboardingIntroComponent {

    fun router(): Router

    interface Builder {
        fun onboardingPluginKeys(onboardingPluginKeys: List<String>): Builder

        fun listener(listener: ProgressView): Builder

        fun build(): OnboardingIntroComponent
    }
}
