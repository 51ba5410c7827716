/*
 * Predicate passing only the NOT_COMPLETED onboarding status, the exact complement of
 * OnboardingStartedFilter.
 */
package app.cards

import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.functions.Predicate

object OnboardingNotCompletedFilter : Predicate<OnboardingStatus> {
    override fun test(t: OnboardingStatus): Boolean {
        return t == OnboardingStatus.NOT_COMPLETED
    }
}
