package onboardingerror

/** The onboarding error component's builder under the name that OnboardingErrorNodeBuilder gives it. */
typealias ComponentBuilder = app.inject.onboarding.StoreComponent.Builder
