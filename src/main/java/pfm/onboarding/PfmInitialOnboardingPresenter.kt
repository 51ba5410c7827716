/*
 * Passes each enabled-status value the view emits to the interactor's setEnabled. Because the
 * elements are ignored, it never emits a view state.
 */
package pfm.onboarding

import app.architect.Presenter
import app.di.overview.EnabledListener

internal class PfmInitialOnboardingPresenter(
  private val interactor: EnabledListener
) : Presenter<PfmInitialOnboardingView, PfmInitialOnboardingViewState>() {

  override fun bindActions() {
    action(PfmInitialOnboardingView::observeStatus)
        .doOnNext(interactor::setEnabled)
        .ignoreElements()
        .toObservable<PfmInitialOnboardingViewState>()
        .bindViewState()
  }
}
