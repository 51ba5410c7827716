/*
 * Turns pfm onboarding view events into view states: back clicks call interactor.showProgress,
 * while consent clicks lead to interactor.observeProgress, with the loading = true and loading =
 * false states and onConsentError attached to that stream. Both branches are merged into one
 * stream that bindViewState ties to this presenter's view.
 */
package app.pfm.onboarding

import app.architect.Presenter
import app.common2.toFailure
import app.loading.MessageDisplayController
import app.overview.pfm.ProgressView
import b40.s_2
import io.reactivex.Observable

class PfmOnboardingPresenter(
  private val interactor: ProgressView
): Presenter<PfmOnboardingView, PfmOnboardingViewState>() {

  /**
   * Used only by onConsentError to build the error-message stream.
   */
  private val retryPolicy = MessageDisplayController()

  override fun bindActions() {
    bindViewState(
      presenter = this,
      viewStateObservable = Observable.merge(
        createBinding(PfmOnboardingView::observeBackClicks)
          .Q { interactor.showProgress() }
          .s0()
          .K<PfmOnboardingViewState>(),
        createBinding(PfmOnboardingView::observeConsentClicks)
          .j1 {
            interactor.observeProgress()
              .K<PfmOnboardingViewState>()
              .C(PfmOnboardingViewState(loading = false))
              .a1(PfmOnboardingViewState(loading = true))
              .I0(::onConsentError)
          }
      )
    )
  }

  /**
   * Pairs a state carrying the mapped failure with a reset state whose fatalError is null; render
   * on the screen dismisses the snackbar when it sees that null error.
   */
  private fun onConsentError(throwable: Throwable): s_2<PfmOnboardingViewState> {
    return retryPolicy.messageDisplayStream2(
      message = PfmOnboardingViewState(
        fatalError = throwable.toFailure()
      ),
      resetMessage = PfmOnboardingViewState(fatalError = null)
    )
  }
}
