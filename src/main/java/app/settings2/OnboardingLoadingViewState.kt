package app.settings2

/**
 * The onboarding loading screen shows no state of its own: the presenter emits none.
 */
class OnboardingLoadingViewState
