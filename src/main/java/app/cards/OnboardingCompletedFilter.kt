/*
 * Predicate passing only the COMPLETED onboarding status; every other status is dropped.
 */
package app.cards

import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.functions.Predicate

object OnboardingCompletedFilter : Predicate<OnboardingStatus> {
    override fun test(t: OnboardingStatus): Boolean = t == OnboardingStatus.COMPLETED
}
