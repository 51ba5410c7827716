/*
 * Renders the polling login screen for the last used login method, SMART_ID or MOBILE_ID, and
 * exposes its button clicks as streams. onViewCreated sets up the snackbar, the illustration and
 * the idle action button; accept then toggles between a loading look and an idle look and hands
 * messages to ViewStateHelper. Any other login method makes setup throw.
 */
package app.di.providers

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.common.BaseView
import app.common2.ViewStateHelper
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.business.authentication.login.LoginMethod
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

internal class PollingLoginView(
  private val lastUsedLoginMethod: LoginMethod,
) : BaseView(), PollingLoginEvents, SnackbarHost {

  private val illustration: ImageView by bindView(R.id.polling_login_illustration)

  /**
   * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
   */
  override lateinit var snackbarRenderer: SnackbarController

  private val actionBtn: ShimmeringButton by bindView(R.id.polling_login_action_btn)
  private val cancelBtn: Button by bindView(R.id.polling_login_cancel_btn)

  // The alternative login button belongs to the parent layout and may be absent
  private val alternativeLoginBtn: Button? by lazy(LazyThreadSafetyMode.NONE) {
    (rootView.parent as View).findViewById<Button>(R.id.recurring_login_alternative_login_btn)
  }

  override fun onViewCreated() {
    SnackbarController(rootView).also {
      // Registering dismissal as a disposable removes a visible snackbar when the view's
      // disposables are disposed.
      addDisposable(Disposables.fromAction(it::dismissSnackbar))
      snackbarRenderer = it
    }

    with(actionBtn) {
      val actionImgRes = when (lastUsedLoginMethod) {
        LoginMethod.SMART_ID -> R.drawable.ic_smart_id_login
        LoginMethod.MOBILE_ID -> R.drawable.ic_mobile_id_login
        else -> throw IllegalStateException("No illustration for login method $lastUsedLoginMethod")
      }
      illustration.setImageResource(actionImgRes)

      val actionCaptionRes = when (lastUsedLoginMethod) {
        LoginMethod.SMART_ID -> R.string.login_smart_id_login_btn
        LoginMethod.MOBILE_ID -> R.string.login_mobile_id_login_btn
        else -> throw IllegalStateException("No button text for login method $lastUsedLoginMethod")
      }
      // Starts in the idle look, matching the non-loading branch of renderLoading.
      setShimmering(false)
      setText(actionCaptionRes)
      setEnabled(true)
    }
  }

  override fun accept(viewState: PollingLoginMethodViewState) {
    renderLoading(viewState.isLoading)

    ViewStateHelper.showViewState(this, context, viewState)
  }

  /**
   * While loading, the action button shimmers and is disabled, the cancel button appears and the
   * alternative login button is hidden; idle reverses all three.
   */
  private fun renderLoading(loading: Boolean) {
    if (loading) {
      with(actionBtn) {
        setShimmering(true)
        setText(R.string.login_loading_text)
        setEnabled(false)
      }

      alternativeLoginBtn?.visibility = View.INVISIBLE
      cancelBtn.visibility = View.VISIBLE
    } else {
      // The caption is recomputed here because the loading branch overwrote the button text.
      val actionCaptionRes = when (lastUsedLoginMethod) {
        LoginMethod.SMART_ID -> R.string.login_smart_id_login_btn
        LoginMethod.MOBILE_ID -> R.string.login_mobile_id_login_btn
        else -> throw IllegalStateException("No button text for login method $lastUsedLoginMethod")
      }
      with(actionBtn) {
        setShimmering(false)
        setText(actionCaptionRes)
        setEnabled(true)
      }

      alternativeLoginBtn?.visibility = View.VISIBLE
      cancelBtn.visibility = View.INVISIBLE
    }
  }

  /**
   * Each call wraps the button in a new click observable.
   */
  override fun observeCancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)

  override fun observeLoginClicks(): Observable<Unit> = ViewClickObservable(actionBtn)
}
