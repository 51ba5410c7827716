package app.di.overview

/**
 * The PFM initial onboarding's router as its interactor names it: the router of the onboarding step
 * (pfm.onboarding.PfmOnboardingErrorPresenter), which shows and hides its errors.
 */
typealias PfmInitialOnboardingRouter = ErrorView
