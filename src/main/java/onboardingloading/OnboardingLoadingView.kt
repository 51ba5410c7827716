package onboardingloading

/** The name under which OnboardingLoadingInteractorImpl knows its interactor interface. */
typealias OnboardingLoadingView = app.factory.onboarding.OnboardingLoadingInteractor
