package app.di.handlers

import app.architect.Router
import app.onboarding3.ProgressView
import onboarding2.OnboardingTourDetails

/** The onboarding tour's component (OnboardingTourBuilder): the tour's pages and the listener of its progress. */
interface OnboardingTourComponent {

    fun router(): Router

    interface AdapterSource {
        fun tourDetails(tourDetails: List<OnboardingTourDetails>): AdapterSource

        fun listener(listener: ProgressView): AdapterSource

        fun build(): OnboardingTourComponent
    }
}

/** The tour component's builder under the name that OnboardingTourBuilder gives it. */
typealias AdapterSource = OnboardingTourComponent.AdapterSource
