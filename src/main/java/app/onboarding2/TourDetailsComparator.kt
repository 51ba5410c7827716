/*
 * Orders onboarding tour details by ascending priority using compareValues.
 */
package app.onboarding2

import onboarding2.OnboardingTourDetails

class TourDetailsComparator<T> : Comparator<OnboardingTourDetails> {

    override fun compare(a: OnboardingTourDetails, b: OnboardingTourDetails): Int = compareValues(a.priority, b.priority)
}
