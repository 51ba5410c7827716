package app.cards

import com.belleto.mobile.business.onboarding.OnboardingStatus
import h40.Predicate

object OnboardingStartedFilter : Predicate<OnboardingStatus> {
    override fun test(t: OnboardingStatus): Boolean {
        // Passes every status except NOT_COMPLETED, so COMPLETED passes too.
        return t != OnboardingStatus.NOT_COMPLETED
    }
}
