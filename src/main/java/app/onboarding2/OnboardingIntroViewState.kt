/*
 * Intro screen state holding only an optional fatal error, which is null by default.
 */
package app.onboarding2

data class OnboardingIntroViewState(
    val fatalError: Throwable? = null
)
