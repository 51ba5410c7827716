/*
 * Onboarding screen state: a loading flag, off by default, and an optional fatal error.
 */
package onboarding2

data class OnboardingViewState(
    val loading: Boolean = false,
    val fatalError: Throwable? = null
)
