/*
 * Shows a bottom-sheet text input dialog and turns its confirmations and cancellations into
 * streams. The first accept call inflates the form, fills the field and labels from the view
 * state, opens the soft keyboard and wires the clicks. Later calls do nothing while a dialog is
 * held. Confirm-button clicks and keyboard actions are merged, read as trimmed text and pushed
 * into inputRelay, while cancelling the dialog pushes into cancelRelay; the two observe methods
 * hand out those same relays.
 */
package app.provider.core

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belleto.mobile.core.ui.widget.TextInputEditText
import com.belleto.mobile.core.ui.widget.TextInputLayout
import common.BaseView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.loading.DialogView
import app.loading.ViewClickObservable
import loading.keyboardActionClicks
import loading.setTextAndMoveCursorToEnd
import app.pubsub.c_2
import app.factories.router.R

class InputDialogBottomSheet : BaseView(), InputDialogView, DialogView {
    /**
     * Serves both as the Observable returned by observeInputConfirmationClicks and as the Observer
     * the merged click stream subscribes into.
     */
    private val inputRelay: c_2<String> = c_2.E1()

    private val cancelRelay: c_2<Unit> = c_2.E1()

    override fun observeInputConfirmationClicks(): Observable<String> = inputRelay

    override fun observeCancelClicks(): Observable<Unit> = cancelRelay

    override var dialog: Dialog? = null

    override var disposable: Disposable = Disposables.disposed()

    override fun accept(viewState: InputDialogViewState) {
        // The dialog is built once; while one is set, every later view state is ignored, so a
        // changed prefill or information never reaches the screen.
        if (dialog == null) {
            val context = context
            val dialog = BottomSheetDialog(context)
            val resources = context.resources
            val rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.form_view, null, false) as ViewGroup
            dialog.setContentView(rootView)

            val inputLayoutView: TextInputLayout
            val inputEditText: TextInputEditText
            val confirmButtonView: Button
            dialog.let {
                // checkNotNull throws IllegalStateException if the inflated layout lacks any of
                // these three views.
                inputLayoutView = checkNotNull(it.findViewById(R.id.form_view_input_layout))
                inputEditText = checkNotNull(it.findViewById(R.id.form_view_input_field))
                confirmButtonView = checkNotNull(it.findViewById(R.id.form_view_confirmation_button))
            }

            setTextAndMoveCursorToEnd(inputEditText, viewState.prefilledInput)

            val inputMethodManager = inputEditText.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.RESULT_UNCHANGED_SHOWN
            )

            val information = viewState.information
            // A null information leaves the hint and button text as the layout defines them.
            // Resource information is looked up by id, and text information is produced by the
            // caller from resources.
            when (information) {
                is InputInformation.ResourceInformation -> {
                    inputLayoutView.hint = resources.getString(information.hintRes)
                    confirmButtonView.setText(information.buttonTextRes)
                }
                is InputInformation.TextInformation -> {
                    inputLayoutView.hint = information.getHint(resources)
                    confirmButtonView.text = information.getButtonText(resources)
                }
                null -> Unit
            }

            dialog.setOnCancelListener(this::onDialogCancelled)

            // A confirm-button tap and the keyboard action both count as confirmation, and each
            // reads the field at that moment. For example, "  abc " is emitted as "abc", and an
            // empty field as "".
            val clickEvents = ViewClickObservable(confirmButtonView)
                .mergeWith(inputEditText.keyboardActionClicks())
                .map { readInputText(inputEditText) }

            val disposable = clickEvents.subscribe(inputRelay)
            addDisposable(disposable)

            this.dialog = attachDialog(dialog)
        }
    }

    private fun onDialogCancelled(di: DialogInterface) {
        cancelRelay.c(Unit)
    }

    private fun readInputText(inputView: TextInputEditText): String = inputView.text.toString().trim()
}
