/*
 * Tour view contract that emits position updates and can step forward, step back or refresh.
 */
package app.onboarding.tour

import io.reactivex.Observable

interface TourView {
    fun observePosition(): Observable<OnboardingTourPosition>
    fun showNext()
    fun showPrevious()
    fun refresh()
}
