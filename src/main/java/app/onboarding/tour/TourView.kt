package app.onboarding.tour

import b40.Observable

interface TourView {
    /**
     * Each position also says whether the last item is the one shown.
     */
    fun observePosition(): Observable<OnboardingTourPosition>
    fun showNext()
    fun showPrevious()
    fun refresh()
}
