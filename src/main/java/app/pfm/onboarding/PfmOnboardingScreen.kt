/*
 * Android view for pfm onboarding: it draws loading and error states onto a consent button and a
 * snackbar, and exposes consent clicks plus back clicks that come from both an injected stream and
 * the cancel button.
 */
package app.pfm.onboarding

import android.widget.Button
import app.R
import app.common.BaseView
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

class PfmOnboardingScreen(
  private val backClicks: Observable<Unit>
): BaseView(),
  PfmOnboardingView,
  SnackbarHost {

  override lateinit var snackbarRenderer: SnackbarController

  private val consentBtn: ShimmeringButton by bindView(R.id.consent_btn)

  private val cancelBtn: Button by bindView(R.id.cancel_btn)

  /**
   * Must run before render, since render reads the lateinit snackbarRenderer and would throw
   * otherwise; dismissal is registered as a disposable so disposing it closes any open snackbar.
   */
  override fun attachSnackbar() {
    val renderer = SnackbarController(rootView)
    addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
    snackbarRenderer = renderer
  }

  override fun render(viewState: PfmOnboardingViewState) {
    consentBtn.apply {
      // While loading, the consent button is disabled and shimmers, which blocks repeat consent
      // taps until a non-loading state arrives.
      if (viewState.loading) {
        isEnabled = false
        setShimmering(isShimmering = true)
      } else {
        isEnabled = true
        setShimmering(isShimmering = false)
      }
    }

    // A present failure shows its userDisplayedMessage string resource; a null one dismisses any
    // snackbar still showing.
    viewState.fatalError?.let {
      showSnackbar(
        duration = SnackbarMessage.Duration.SnackbarDefaultAction(),
        text = context().getString(it.userDisplayedMessage)
      )
    } ?: snackbarRenderer.dismissSnackbar()
  }

  /**
   * Both the injected back stream and cancel taps count as back clicks for the presenter.
   */
  override fun observeBackClicks(): Observable<Unit> {
    return backClicks.mergeWith(ViewClickObservable(view = cancelBtn))
  }

  override fun observeConsentClicks(): Observable<Unit> {
    return ViewClickObservable(view = consentBtn)
  }
}
