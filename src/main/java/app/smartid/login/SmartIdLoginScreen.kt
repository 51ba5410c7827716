/*
 * Shows a Smart-ID login form whose user id and personal code fields, login button, loading
 * indicator and cancel button are bound lazily from the layout. User edits and clicks leave as Rx
 * observables, and render draws each SmartIdViewState back onto the views. Render writes field
 * text only when it differs from what is shown, and clears a flag first so that write is not
 * reported as a user edit. setupViews attaches the personal code input filter.
 */
package app.smartid.login

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.addInputFilters
import app.loading.bindView
import app.loading.keyboardDoneClicks
import io.reactivex.Observable
import com.google.android.material.textfield.TextInputLayout
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import widget.textview.textChanges
import lv.belleto.mobile.R

class SmartIdLoginScreen(private val personalCodeFormatter: InputFilter) : BaseView(), SmartIdLoginUi {

    private val smartIdLayout by bindView<ViewGroup>(R.id.login_smart_id_layout)
    private val userIdLayout by bindView<TextInputLayout>(R.id.login_smart_id_user_id_layout)
    private val userIdView by bindView<EditText>(R.id.login_smart_id_user_id)
    private val personalCodeLayout by bindView<TextInputLayout>(R.id.login_smart_id_personal_code_layout)
    private val personalCodeView by bindView<EditText>(R.id.login_smart_id_personal_code)
    private val loginBtn by bindView<ShimmeringButton>(R.id.login_smart_id_login_btn)
    private val loadingView by bindView<View>(R.id.login_smart_id_loading)
    private val cancelBtn by bindView<Button>(R.id.login_smart_id_cancel_btn)

    // Cleared while render sets the text, so only user edits reach the observers
    private var sendUserIdToObservers = true
    /**
     * The filter returns the flag's current value and then sets it back to true, so only the one
     * change that follows a cleared flag is dropped; skipInitialValue drops the text emitted on
     * subscribe.
     */
    override fun userIdChanges(): Observable<String> =
        userIdView.textChanges().skipInitialValue().filter { sendUserIdToObservers.also { sendUserIdToObservers = true } }.map { it.toString() }

    // Cleared while render sets the text, so only user edits reach the observers
    private var sendPersonalCodeToObservers = true
    override fun personalCodeChanges(): Observable<String> =
        personalCodeView.textChanges().skipInitialValue().filter { sendPersonalCodeToObservers.also { sendPersonalCodeToObservers = true } }
            .map { it.toString() }

    /**
     * The keyboard Done action on the personal code field counts as a login only while the button
     * is enabled. Either way the pair is read from both fields at the moment of the click.
     */
    override fun loginClicks(): Observable<Pair<String, String>> =
        Observable
            .merge(
                ViewClickObservable(loginBtn),
                personalCodeView.keyboardDoneClicks().filter { loginBtn.isEnabled }
            )
            .map { userIdView.text.toString() to personalCodeView.text.toString() }
        .doOnNext {
            // Hide software keyboard
            rootView().context.findActivity()?.run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // With nothing focused, a new View stands in so there is still a window token to
                // pass.
                val currentFocus = currentFocus ?: View(this)
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }

    override fun render(viewState: SmartIdViewState) {
        // The hint animates only while the state holds no user id.
        userIdLayout.isHintAnimationEnabled = viewState.userId.isEmpty()

        // While loading, both fields and the button are disabled and cancel is offered instead.
        // INVISIBLE keeps the button's space, so the layout does not jump.
        if (viewState.isLoading) {
            loginBtn.run {
                visibility = View.INVISIBLE
                setText(R.string.login_loading_text)
                isEnabled = false
            }
            userIdView.isEnabled = false
            personalCodeView.isEnabled = false
            loadingView.visibility = View.VISIBLE
            cancelBtn.visibility = View.VISIBLE
        } else {
            val isSubmittable = viewState.isFormSubmittable
            loginBtn.run {
                visibility = View.VISIBLE
                setText(R.string.login_smart_id_login_btn)
                isEnabled = isSubmittable
            }
            val userId = viewState.userId
            userIdView.run {
                isEnabled = true
                // Comparing first avoids needless writes, which would move the caret and emit a
                // change; after a write the caret goes to the end.
                if (text.toString() != userId) {
                    sendUserIdToObservers = false
                    setText(userId)
                    setSelection(text.length)
                }
            }
            val personalCodeRequired = viewState.isPersonalCodeRequired
            val personalCode = viewState.personalCode
            personalCodeLayout.run {
                // The transition is installed only when the field goes from hidden to shown, and
                // it then stays on the layout for later changes.
                if (visibility == View.GONE && personalCodeRequired) {
                    // animate the personal code field appearing
                    smartIdLayout.layoutTransition = LayoutTransition()
                }
                visibility = if (personalCodeRequired) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The hint animation follows the field's new visibility.
                isHintAnimationEnabled = visibility == View.VISIBLE
            }
            personalCodeView.run {
                isEnabled = true
                if (text.toString() != personalCode) {
                    sendPersonalCodeToObservers = false
                    setText(personalCode)
                    setSelection(text.length)
                }
            }
            loadingView.visibility = View.GONE
            cancelBtn.visibility = View.GONE
        }
    }

    override fun cancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)

    override fun setupViews() {
        // Every character typed into the personal code field passes through the formatter.
        personalCodeView.addInputFilters(personalCodeFormatter)
    }
}

// Walks the context wrappers up to the hosting activity
private fun Context.findActivity() : Activity? {
    // Each wrapper is unwrapped in turn; a chain that ends in a non-wrapper without passing an
    // activity yields null.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
