/*
 * View state with an optional fatal error; the default null means no error.
 */
package pfm.onboarding

data class PfmInitialOnboardingViewState(
    val fatalError: Throwable? = null
)
