/*
 * Shows a PIN challenge in a cancelable dialog and turns the user's input into streams for a
 * presenter. The first render inflates the layout, builds the dialog and wires text changes,
 * keyboard done presses and the sign button to handler objects; each later render only updates the
 * widgets it kept. Items pushed into the public subjects are forwarded into private relays, and
 * the observe methods expose those relays. Every subscription is passed to setDialogDisposable, so
 * it is disposed when the view is destroyed.
 */
package app.calleza

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.BaseView
import app.loading.DialogView
import app.loading.ViewClickObservable
import app.loading.editorDoneClicks
import app.resources.R
import functional.util.safeSubscribe
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class PinChallengeView : BaseView(), PinChallengeUi, DialogView {

    /**
     * render treats null as "not built yet" and takes the building branch; once it holds a dialog,
     * render only updates widgets.
     */
    override var dialog: Dialog? = null
    /**
     * Widgets kept from the inflated layout so later renders can update them in place; null before
     * the first render.
     */
    private var challengeCodeView: TextView? = null
    private var pinEntryInput: EditText? = null
    private var signTransactionButton: ShimmeringButton? = null

    /**
     * A relay carries no error or completion events, so these streams stay open for as long as the
     * view lives.
     */
    private val cancelStream = PublishRelay.create<Unit>()
    private val pinEntryLengthStream = PublishRelay.create<Int>()
    private val pinEnteredStream = PublishRelay.create<String>()
    override fun observePinEntryLengthChanges(): Observable<Int> = pinEntryLengthStream
    override fun observePinEntries(): Observable<String> = pinEnteredStream
    override fun observeDeclineClicks(): Observable<Unit> = cancelStream

    /** The widgets and streams under the names that the dialog's handlers (PinChallengeCancelListener ...) use. */
    val pinEditText: EditText? get() = pinEntryInput
    val confirmButton: ShimmeringButton? get() = signTransactionButton
    /**
     * Each subject subscribes its relay as a consumer, so every onNext on the subject reaches the
     * matching relay; the links are made once, when the view is constructed.
     */
    val cancelClicks: Subject<Unit> = PublishSubject.create<Unit>().also { it.subscribe(cancelStream) }
    val pinEntrySubject: Subject<String> = PublishSubject.create<String>().also { it.subscribe(pinEnteredStream) }
    val pinEntryLengthSubject: Subject<Int> = PublishSubject.create<Int>().also { it.subscribe(pinEntryLengthStream) }
    /**
     * Starts as an already disposed instance, so it is never null before the dialog is shown.
     */
    override var disposable: Disposable = Disposables.disposed()

    /**
     * Builds the dialog on the first call and afterwards only copies the state into the kept
     * widgets. In both branches a state with loading = true disables the PIN input and makes the
     * sign button shimmer, and submissionEnabled alone decides whether the button is enabled.
     */
    override fun render(viewState: PinChallengeViewState) {
        val dialog = dialog
        if (dialog == null) {
            // Render new State
            val challengeCode = viewState.challengeCode
            val isSubmissionEnabled = viewState.submissionEnabled
            val isLoading = viewState.loading

            // Inflated with no parent because the dialog builder, not a container, hosts the
            // content.
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_pin_challenge, null, false) as ViewGroup
            challengeCodeView = contentView.findViewById(R.id.pin_challenge_code)
            pinEntryInput = contentView.findViewById(R.id.pin_challenge_entry_input)
            signTransactionButton = contentView.findViewById(R.id.pin_challenge_sign)

            challengeCodeView?.text = challengeCode
            pinEntryInput?.isEnabled = isLoading.not()

            signTransactionButton?.apply {
                isEnabled = isSubmissionEnabled
                isShimmering = isLoading
            }

            val dialogBuilder = AlertDialog.Builder(context)
                .setView(contentView)
                .setOnCancelListener(PinChallengeCancelListener(this))
                .setCancelable(true)

            createDialog(dialogBuilder).apply {
                setCanceledOnTouchOutside(true)

                val window = window
                if (window != null) {
                    // Let the soft keyboard open as soon as the dialog is shown
                    window.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                    // ALWAYS_VISIBLE asks for the keyboard whenever the dialog's window takes
                    // focus.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }

            pinEntryInput?.apply {
                // textChanges emits the current text when subscribed; skipInitialValue drops it,
                // so the length handler only sees the user's edits.
                setDialogDisposable(
                    textChanges()
                        .skipInitialValue()
                        .safeSubscribe(PinEntryLengthHandler(this@PinChallengeView))
                )

                // Keyboard done presses reach the submit handler only when the predicate built
                // from this view accepts them, while sign-button clicks go straight to their own
                // handler.
                setDialogDisposable(
                    editorDoneClicks
                        .filter(ConfirmButtonEnabledPredicate(this@PinChallengeView))
                        .safeSubscribe(PinChallengeSubmitActionHandler(this@PinChallengeView))
                )
            }

            // Connect buttons
            signTransactionButton?.let { button ->
                setDialogDisposable(
                    ViewClickObservable(button)
                        .safeSubscribe(PinChallengeSubmitClickHandler(this))
                )
            }
        } else {
            // Update old State
            challengeCodeView?.text = viewState.challengeCode
            pinEntryInput?.isEnabled = viewState.loading.not()
            signTransactionButton?.isEnabled = viewState.submissionEnabled
            signTransactionButton?.isShimmering = viewState.loading
        }
    }

}
