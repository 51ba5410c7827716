/*
 * Turns the interactor's position stream into view states and sends the view's done, next and
 * previous clicks back to the interactor. The position stream and the three click streams are
 * merged into one stream, which is bound as the view state source.
 */
package app.wiring.screens

import app.architect.Presenter
import app.onboarding.tour.OnboardingTourPosition
import app.onboarding.tour.TourView
import io.reactivex.Observable
import kotlin.Unit

class OnboardingTourPresenter(private val interactor: TourView) : Presenter<OnboardingTourView, OnboardingTourViewState>() {

    override fun bindIntents() {
        val tourPositionStream: Observable<OnboardingTourViewState> = interactor
            .observePosition()
            .map { it.mapToViewState() }

        bindViewState(
            this,
            Observable
                .merge(
                    tourPositionStream,
                    createBinding(OnboardingTourView::observeDoneClicks).Q { this.handleDoneClick(it) }.s0().K(),
                    createBinding(OnboardingTourView::observeNextClicks).Q { this.handleNextClick(it) }.s0().K(),
                    createBinding(OnboardingTourView::observePreviousClicks).Q { this.handlePreviousClick(it) }.s0().K()
                )
        )
    }

    /**
     * The last item sets showFinish, which the view uses to relabel its next button.
     */
    private fun OnboardingTourPosition.mapToViewState() = OnboardingTourViewState(
        selectedPosition = this.selectedPosition,
        showFinish = this.isLastItem
    )

    /**
     * Done clicks refresh the interactor rather than moving the position.
     */
    private fun handleDoneClick(it: Unit) {
        interactor.refresh()
    }

    private fun handleNextClick(it: Unit) {
        interactor.showNext()
    }

    private fun handlePreviousClick(it: Unit) {
        interactor.showPrevious()
    }
}
