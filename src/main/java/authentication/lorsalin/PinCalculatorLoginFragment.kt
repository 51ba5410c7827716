/*
 * Shows the PIN-calculator keypad and draws each PinCalculatorLoginMethodViewState it is given.
 * Clicks on the digit keys, delete and cancel are exposed as streams through the
 * PinCalculatorLoginMethodView overrides. render switches between the keypad and a loading layout,
 * then passes the state on to ViewStateHelper. setupSnackbarRenderer and the parent-layout lookup
 * both go through requireView, so they need the view to exist.
 */
package authentication.lorsalin

import android.view.View
import android.widget.Button
import android.widget.TextView
import b40.o_2
import app.common.BaseView
import f40.d_2
import kotlin.LazyThreadSafetyMode.NONE
import lv.belleto.mobile.R
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.common2.ViewStateHelper
import app.loading.bindView
import views.clicks

class PinCalculatorLoginFragment : BaseView(), PinCalculatorLoginMethodView, SnackbarHost {
  /**
   * Set only in setupSnackbarRenderer; reading it before that call throws, as it would for any
   * unset lateinit property.
   */
  override lateinit var snackbarRenderer: SnackbarController

  private val instructionsView: TextView by bindView(R.id.pin_calculator_login_instructions)
  private val inputView: TextView by bindView(R.id.pin_calculator_login_obfuscated_input)
  private val num0: View by bindView(R.id.pin_calculator_login_0)
  private val num1: View by bindView(R.id.pin_calculator_login_1)
  private val num2: View by bindView(R.id.pin_calculator_login_2)
  private val num3: View by bindView(R.id.pin_calculator_login_3)
  private val num4: View by bindView(R.id.pin_calculator_login_4)
  private val num5: View by bindView(R.id.pin_calculator_login_5)
  private val num6: View by bindView(R.id.pin_calculator_login_6)
  private val num7: View by bindView(R.id.pin_calculator_login_7)
  private val num8: View by bindView(R.id.pin_calculator_login_8)
  private val num9: View by bindView(R.id.pin_calculator_login_9)
  private val del: View by bindView(R.id.pin_calculator_login_delete)
  private val loadingView: View by bindView(R.id.pin_calculator_login_loading)
  private val cancelBtn: Button by bindView(R.id.pin_calculator_login_cancel_btn)

  // Lives in the parent layout and may be absent there
  private val alternativeLoginBtn: Button? by lazy(NONE) {
    (requireView().parent as View).findViewById<Button>(R.id.recurring_login_alternative_login_btn)
  }

  /**
   * Views swapped out for the loading layout; the alternative login button is toggled separately
   * because it may be null.
   */
  private val keypadViews: List<View> by lazy(NONE) {
    listOf(
      instructionsView,
      inputView,
      num0,
      num1,
      num2,
      num3,
      num4,
      num5,
      num6,
      num7,
      num8,
      num9,
      del
    )
  }

  /**
   * Each digit key's clicks get a lambda yielding that key's digit as a one-character string (num7
   * gives "7"), and all ten are passed to o_2.B0.
   */
  override fun observeNumpadInput(): o_2<String> = o_2.B0(num0.clicks().w0 { "0" },
    num1.clicks().w0 { "1" },
    num2.clicks().w0 { "2" },
    num3.clicks().w0 { "3" },
    num4.clicks().w0 { "4" },
    num5.clicks().w0 { "5" },
    num6.clicks().w0 { "6" },
    num7.clicks().w0 { "7" },
    num8.clicks().w0 { "8" },
    num9.clicks().w0 { "9" })

  override fun setupSnackbarRenderer() {
    val renderer = SnackbarController(requireView())
    addDisposable(d_2.c(renderer::dismissSnackbar))
    this.snackbarRenderer = renderer
  }

  override fun render(viewState: PinCalculatorLoginMethodViewState) {
    if (viewState.obfuscatedInput.isNotEmpty()) {
      inputView.text = viewState.obfuscatedInput
    }
    // INVISIBLE keeps each hidden view's space, so swapping between the keypad and the loading
    // layout does not shift the layout.
    if (viewState.loading) {
      keypadViews.forEach {
        it.visibility = View.INVISIBLE
      }
      alternativeLoginBtn?.visibility = View.INVISIBLE
      loadingView.visibility = View.VISIBLE
      cancelBtn.visibility = View.VISIBLE
    } else {
      keypadViews.forEach {
        it.visibility = View.VISIBLE
      }
      alternativeLoginBtn?.visibility = View.VISIBLE
      loadingView.visibility = View.INVISIBLE
      cancelBtn.visibility = View.INVISIBLE
    }

    // render handles only the input text and visibility; the rest of the state is passed to
    // ViewStateHelper.
    ViewStateHelper.showViewState(this, requireContext(), viewState)
  }

  override fun observeCancelClicks(): o_2<Unit> = cancelBtn.clicks()

  override fun observeInputDelete(): o_2<Unit> = del.clicks()
}
