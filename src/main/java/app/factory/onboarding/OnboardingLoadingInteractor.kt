package app.factory.onboarding

/**
 * The onboarding loading screen's interactor, as its presenter sees it.
 */
interface OnboardingLoadingInteractor {

    fun onLoadingFinished()
}
