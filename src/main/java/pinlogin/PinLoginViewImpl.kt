/*
 * Android view for PIN login. It exposes text edits, cancel clicks and submit events as Rx
 * streams, and renders PinViewState by enabling, disabling, showing and hiding the inputs, login
 * button, loader and cancel button. Submit fires on a button click or on the keyboard's done key
 * in the PIN field, carries the current text of both fields and hides the keyboard. A flag keeps a
 * user id written by accept from being echoed back as a user edit.
 */
package pinlogin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricAuthViewIds
import com.google.android.material.textfield.TextInputLayout
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import app.common.BaseView
import io.reactivex.Observable
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.keyboardDoneClicks

class PinLoginViewImpl : BaseView(), PinView {

    private val userIdLayout: TextInputLayout by bindView(BiometricAuthViewIds.userIdLayout)
    private val userIdView: EditText by bindView(BiometricAuthViewIds.userIdInput)
    private val pinCodeView: EditText by bindView(BiometricAuthViewIds.pinCodeInput)
    private val loginBtn: ShimmeringButton by bindView(BiometricAuthViewIds.loginButton)
    private val loadingView: View by bindView(BiometricAuthViewIds.loadingView)
    private val cancelBtn: Button by bindView(BiometricAuthViewIds.cancelButton)

    /**
     * accept sets this to false just before writing the user id, and shouldEmitUserId consumes it;
     * it starts true so the user's first edits pass through.
     */
    private var sendUserIdToObservers = true

    override fun observePinCode(): Observable<String> {
        return l9.a_2.c(pinCodeView)
            .E1()
            .map { it.toString() }
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    override fun observeUserId(): Observable<String> {
        return l9.a_2.c(userIdView)
            .E1()
            .filter { shouldEmitUserId(it) }
            .map { it.toString() }
    }

    /**
     * Only done-key presses are checked against the login button's enabled state, so the keyboard
     * cannot submit while the form is unsubmittable or loading.
     */
    override fun submitForm(): Observable<Pair<String, String>> {
        return Observable.merge(
            ViewClickObservable(loginBtn),
            pinCodeView.keyboardDoneClicks()
                .filter { isLoginEnabled(it) }
        )
            .map { currentCredentials() }
            .doOnNext(::hideKeyboard)
    }

    // Text set from a rendered view state is held back once; the flag is then reopened for user edits
    private fun shouldEmitUserId(it: CharSequence): Boolean {
        // The value is read before the flag resets, so exactly one text change after a
        // programmatic setText is dropped.
        val sendEvent = sendUserIdToObservers
        sendUserIdToObservers = true
        return sendEvent
    }

    private fun isLoginEnabled(it: Unit): Boolean = loginBtn.isEnabled

    private fun currentCredentials(): Pair<String, String> {
        return userIdView.text.toString() to pinCodeView.text.toString()
    }

    private fun hideKeyboard(credentials: Pair<String, String>) {
        // The context is unwrapped through ContextWrapper layers until an Activity is found; if
        // none is found, the keyboard is left as it is.
        var context = rootView().context
        var activity: Activity? = null

        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        if (activity != null) {
            // A throwaway View stands in when nothing has focus, so there is still a view whose
            // window token can be passed.
            val view = activity.currentFocus ?: View(activity)
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }

    override fun accept(viewState: PinViewState) {
        // The hint animation is enabled only while the state's user id is empty.
        userIdLayout.isHintAnimationEnabled = viewState.userId.isEmpty()

        // While loading, both inputs and the login button are disabled and the button is hidden,
        // while the loader and cancel button are shown.
        if (viewState.isLoading) {
            val textRes = BiometricAuthStrings.loginButtonLoading
            loginBtn.visibility = View.INVISIBLE
            loginBtn.setText(textRes)
            loginBtn.isEnabled = false
            userIdView.isEnabled = false
            pinCodeView.isEnabled = false
            loadingView.visibility = View.VISIBLE
            cancelBtn.visibility = View.VISIBLE
        } else {
            val textRes = BiometricAuthStrings.loginButton
            val isSubmittable = viewState.isFormSubmittable
            loginBtn.visibility = View.VISIBLE
            loginBtn.setText(textRes)
            loginBtn.isEnabled = isSubmittable

            userIdView.isEnabled = true
            // Text is written only when it differs, so the user's own typing does not reset the
            // cursor. With a field of "ab" and a state of "abc", the flag drops, the field becomes
            // "abc" with its cursor at 3, and that change event is not emitted.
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

}
