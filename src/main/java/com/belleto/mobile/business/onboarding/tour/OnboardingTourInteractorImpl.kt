/*
 * Tracks the selected tour page in a BehaviorRelay that starts at page 0. showPrevious and
 * showNext move the page one step at a time. Control goes to the ProgressView listener through
 * refresh when the user steps back from the first page or forward from the last page.
 */
package com.belleto.mobile.business.onboarding.tour

import app.router.RouterInteractor
import app.pubsub.BehaviorRelay
import io.reactivex.Observable
import app.onboarding3.ProgressView
import app.onboarding.tour.OnboardingTourPosition as TourPosition
import app.onboarding.tour.TourPositionMarker
import app.onboarding.tour.TourView

class OnboardingTourInteractorImpl(private val tourCount: Int, private val listener: ProgressView) :
    RouterInteractor<TourPositionMarker>(),
    TourView,
    ProgressView {

    /**
     * The last-item flag is true once the index reaches tourCount - 1, so with a tourCount of 1 or
     * less the first page already counts as the last.
     */
    private val tourPositionRelay: BehaviorRelay<TourPosition> =
        BehaviorRelay.createDefault(TourPosition(0, 0 >= tourCount - 1))

    override fun observePosition(): Observable<TourPosition> {
        return tourPositionRelay
    }

    override fun showPrevious() {
        val position = checkNotNull(tourPositionRelay.value)
        if (position.selectedPosition == 0) {
            listener.refresh()
        } else {
            tourPositionRelay.accept(TourPosition(position.selectedPosition - 1,
                position.selectedPosition - 1 >= tourCount - 1))
        }
    }

    override fun showNext() {
        val position = checkNotNull(tourPositionRelay.value)
        if (position.isLastItem) {
            listener.refresh()
        } else {
            tourPositionRelay.accept(TourPosition(position.selectedPosition + 1,
                position.selectedPosition + 1 >= tourCount - 1))
        }
    }

    override fun refresh() {
        listener.refresh()
    }
}
