/*
 * Predicate passing every onboarding status except NOT_COMPLETED, so COMPLETED also counts as
 * started.
 */
package app.cards

import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.functions.Predicate

object OnboardingStartedFilter : Predicate<OnboardingStatus> {
    override fun test(t: OnboardingStatus): Boolean {
        return t != OnboardingStatus.NOT_COMPLETED
    }
}
