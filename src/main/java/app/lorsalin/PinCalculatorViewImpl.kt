/*
 * Binds the pin calculator's Android widgets: accept renders each view state into the fields,
 * buttons and loader, and the observe methods turn text changes and clicks into streams for the
 * presenter. The sendUserIdToObservers flag links the two, so user id text written by accept is
 * not echoed back as input.
 */
package app.lorsalin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.common.BaseView
import app.loading.bindView
import com.jakewharton.rxbinding3.view.clicks
import app.loading.keyboardDoneClicks
import com.google.android.material.textfield.TextInputLayout
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import lv.belleto.mobile.R

internal class PinCalculatorViewImpl : BaseView(), PinCalculatorView {

  private val userIdLayout: TextInputLayout by bindView(R.id.login_pin_calculator_user_id_layout)
  private val userIdView: EditText by bindView(R.id.login_pin_calculator_user_id)
  private val pinCodeView: EditText by bindView(R.id.login_pin_calculator_code)
  private val loginBtn: ShimmeringButton by bindView(R.id.login_pin_calculator_login_btn)
  private val loadingView: View by bindView(R.id.login_pin_calculator_loading)
  private val cancelBtn: Button by bindView(R.id.login_pin_calculator_cancel_btn)

  /**
   * Set to false by accept just before it writes the user id; observeUserId's filter reads it and
   * resets it to true.
   */
  private var sendUserIdToObservers = true

  override fun accept(viewState: PinCalculatorViewState) {
    // The hint animation only runs while no user id is shown.
    userIdLayout.isHintAnimationEnabled = viewState.userId.isEmpty()


    // While loading, every input is disabled and cancel is the only control offered.
    if (viewState.isLoading) {
      loginBtn.visibility = View.INVISIBLE
      loginBtn.setText(R.string.login_loading_text)
      loginBtn.isEnabled = false

      userIdView.isEnabled = false
      pinCodeView.isEnabled = false
      loadingView.visibility = View.VISIBLE

      cancelBtn.visibility = View.VISIBLE
    } else {
      loginBtn.visibility = View.VISIBLE
      loginBtn.setText(R.string.login_pin_calc_login_btn)
      loginBtn.isEnabled = viewState.isFormSubmittable

      userIdView.isEnabled = true
      // The field is only rewritten when it differs, so ordinary typing does not reset the cursor;
      // after a rewrite the cursor moves to the end.
      if (userIdView.text.toString() != viewState.userId) {
        sendUserIdToObservers = false
        userIdView.setText(viewState.userId)
        userIdView.setSelection(userIdView.text.length)
      }
      pinCodeView.isEnabled = true
      loadingView.visibility = View.GONE

      cancelBtn.visibility = View.GONE
    }
  }

  override fun observePinCode(): Observable<String> {
    return l9.a_2.c(pinCodeView)
        .skipInitialValue()
        .map { it.toString() }
  }

  override fun observeUserId(): Observable<String> {
    return l9.a_2.c(userIdView)
        .skipInitialValue()
        .filter {
          // text set by accept() is not passed on; later user edits are passed on again
          val send = sendUserIdToObservers
          sendUserIdToObservers = true
          return@filter send
        }
        .map { it.toString() }
  }

  override fun submitForm(): Observable<Pair<String, String>> {
    // The keyboard done action only submits while the login button is enabled, matching the
    // button's own state; each submit carries the current user id and pin text.
    return Observable.merge(loginBtn.clicks(), pinCodeView.keyboardDoneClicks().filter { loginBtn.isEnabled })
        .map { userIdView.text.toString() to pinCodeView.text.toString() }
        .doOnNext {
          // hide the soft keyboard of the activity hosting the root view
          var context: Context = rootView().context
          var activity: Activity? = null
          // Unwraps nested ContextWrappers until an Activity is found; if none is found, the
          // keyboard is left as it is.
          while (context is ContextWrapper) {
            if (context is Activity) {
              activity = context
              break
            }
            context = context.baseContext
          }
          if (activity != null) {
            // When nothing has focus, a new unattached View stands in.
            val view = activity.currentFocus ?: View(activity)
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
          }
        }
  }

  override fun observeCancelClicks(): Observable<Unit> = cancelBtn.clicks()
}
