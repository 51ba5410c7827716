/*
 * Renders the Mobile ID login form and turns its user id field, phone number field, login button,
 * keyboard done action and cancel button into Rx streams. The presenter subscribes to those
 * streams and sends MobileIdViewState values back through accept. When the state says loading,
 * accept locks the form; otherwise it restores the form and writes the state's text into the
 * fields. Because accept can write text the user never typed, a flag per field, shared between
 * accept and that field's stream, drops exactly one change event for each such write.
 */
package mobileid

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.keyboardDoneClicks
import com.google.android.material.textfield.TextInputLayout
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import lv.belleto.mobile.R
import widget.textview.textChanges

class MobileIdFormView : BaseView(), MobileIdView {

    private val userIdLayout: TextInputLayout by bindView(R.id.login_mobile_id_user_id_layout)
    private val userIdView: EditText by bindView(R.id.login_mobile_id_user_id)
    private val phoneNrLayout: TextInputLayout by bindView(R.id.login_mobile_id_phone_nr_layout)
    private val phoneNrView: EditText by bindView(R.id.login_mobile_id_phone_nr)
    private val loginBtn: ShimmeringButton by bindView(R.id.login_mobile_id_login_btn)
    private val loadingView: View by bindView(R.id.login_mobile_id_loading)
    private val cancelBtn: Button by bindView(R.id.login_mobile_id_cancel_btn)

    // Set to false while accept() writes the text, so that change is not reported back
    private var sendUserIdToObservers: Boolean = true
    private var sendPhoneNrToObservers: Boolean = true

    /**
     * Emits the user id text after each edit, leaving out the text already present when the stream
     * is subscribed.
     */
    override fun observeUserId(): Observable<String> =
        userIdView
            .textChanges()
            .skipInitialValue()
            .filter {
                // Drop one change made by setText and reopen the stream
                val currentSendToObservers = sendUserIdToObservers
                sendUserIdToObservers = true
                currentSendToObservers
            }
            .map { it.toString() }

    /**
     * Emits the phone number text after each edit; it uses the same one-shot suppression as
     * observeUserId, driven by its own flag.
     */
    override fun observePhoneNr(): Observable<String> =
        phoneNrView
            .textChanges()
            .skipInitialValue()
            .filter {
                // Drop one change made by setText and reopen the stream
                val currentSendToObservers = sendPhoneNrToObservers
                sendPhoneNrToObservers = true
                currentSendToObservers
            }
            .map { it.toString() }

    /**
     * Emits a (userId, phoneNr) pair read from the fields at the moment of a login click or a
     * keyboard done action on the phone field. The done action counts only while the login button
     * is enabled, so the keyboard cannot submit a form that accept marked unsubmittable.
     */
    override fun submitForm(): Observable<Pair<String, String>> =
        Observable
            .merge(
                ViewClickObservable(loginBtn),
                phoneNrView
                    .keyboardDoneClicks()
                    .filter { loginBtn.isEnabled }
            )
            .map { userIdView.text.toString() to phoneNrView.text.toString() }
            .doOnNext {
                // Hide the soft keyboard of the activity hosting the root view
                var context: Context = rootView().context
                var activity: Activity? = null
                // Unwraps ContextWrapper layers until an Activity turns up; if the chain ends
                // without one, activity stays null and the keyboard is left alone.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    // With nothing focused, a new View stands in so there is still a view to ask
                    // for a window token.
                    val view = activity.currentFocus ?: View(activity)
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }

    override fun observeCancelClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)

    override fun accept(viewState: MobileIdViewState) {

        // The floating hint animates only while the state's value for that field is empty.
        userIdLayout.isHintAnimationEnabled = viewState.userId.isEmpty()
        phoneNrLayout.isHintAnimationEnabled = viewState.phoneNr.isEmpty()

        if (viewState.isLoading) {

            with(loginBtn) {
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // loading view is shown.
                visibility = View.INVISIBLE
                setText(R.string.login_loading_text)
                isEnabled = false
            }

            userIdView.isEnabled = false
            phoneNrView.isEnabled = false

            loadingView.visibility = View.VISIBLE
            cancelBtn.visibility = View.VISIBLE

        } else {

            val submittable = viewState.isFormSubmittable
            with(loginBtn) {
                visibility = View.VISIBLE
                setText(R.string.login_mobile_id_login_btn)
                isEnabled = submittable
            }

            with(userIdView) {
                isEnabled = true
                // The comparison stops a field that already holds the state's text from being
                // rewritten, which would move the cursor. The flag is cleared only when a write
                // really happens, so that write's change event is the one that gets dropped.
                if (text.toString() != viewState.userId) {
                    // Cleared before setText because the text change is reported while setText is
                    // still running.
                    sendUserIdToObservers = false
                    setText(viewState.userId)
                    // Puts the cursor after the written text instead of at its start.
                    setSelection(text.length)
                }
            }

            with(phoneNrView) {
                isEnabled = true
                if (text.toString() != viewState.phoneNr) {
                    sendPhoneNrToObservers = false
                    setText(viewState.phoneNr)
                    setSelection(text.length)
                }
            }

            loadingView.visibility = View.GONE
            cancelBtn.visibility = View.GONE
        }
    }

}
