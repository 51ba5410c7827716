package app.onboardingintro

/** The onboarding intro's node (the router that OnboardingIntroBuilder builds) under the name OnboardingNode checks for. */
typealias OnboardingIntroRouter = app.onboarding2.OnboardingTourNode
