/*
 * Maps MPos onboarding buttons to lifecycle calls: an action click calls interactor.onStart and a
 * cancel click calls interactor.onStop. Both streams are merged and passed to bindViewState.
 */
package di.payments

import app.architect.Presenter
import app.base.lifecycle.LifecycleView
import io.reactivex.Observable

internal class MposOnboardingPresenter(
    private val interactor: LifecycleView
) : Presenter<MposOnboardingView, MposOnboardingViewState>() {
    override fun bindActions() {
        val streams: Observable<MposOnboardingViewState> = Observable.merge(
            bind(MposOnboardingView::observeActionClicks)
                .Q {
                    interactor.onStart()
                }
                .s0().K(),
            bind(MposOnboardingView::observeCancelClicks)
                .Q {
                    interactor.onStop()
                }
                .s0().K()
        )

        bindViewState(streams)
    }
}
