/*
 * Android view that turns a state's dialog information into an AlertDialog and reports button
 * presses through buttonsStream. The confirmation and decline streams each filter that stream by
 * button code. Once the dialog is shown, its positive and negative buttons get their own click
 * listeners, and ConfirmationCancelListener sends a cancel as a negative press. Whether the dialog
 * can be cancelled comes from the constructor.
 */
package confirmation2

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.common.BaseView
import app.loading.DialogView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ConfirmationDialogViewImpl(private val cancelable: Boolean) : BaseView(),
    ConfirmationDialogView,
    DialogView {
    override var dialog: Dialog? = null
    override var disposable: Disposable = Disposables.disposed()

    /**
     * Receives DialogInterface button codes from the click and cancel listeners. Both observe
     * methods read this one stream and filter it, so each code reaches only the matching
     * subscriber.
     */
    val buttonsStream: m9.c_2<Int> = m9.c_2.E1<Int>()

    override fun observeConfirmationClicks(): Observable<Unit> {
        return buttonsStream
            .filter {
                it == DialogInterface.BUTTON_POSITIVE
            }
            .map { }
    }

    override fun observeDeclineClicks(): Observable<Unit> {
        return buttonsStream
            .filter {
                it == DialogInterface.BUTTON_NEGATIVE
            }
            .map { }
    }

    override fun render(viewState: ConfirmationDialogViewState) {
        // If dialog is already set, later states are ignored and the dialog on screen is not
        // rebuilt.
        if (dialog != null) return
        // A state without information shows nothing.
        val information = viewState.information ?: return
        AlertDialog.Builder(context())
            .let {
                when (information) {
                    is ConfirmationDialogInformation.ResourceConfirmationInformation -> {
                        // Resource ids go straight to the builder, which resolves them itself.
                        it
                            .setTitle(information.titleResId)
                            .setPositiveButton(information.confirmBtnResId, null)
                            .apply {
                                // Optional parts are added only when present, so a null id leaves
                                // out the message or the negative button.
                                information.descriptionResId?.let { description ->
                                    setMessage(description)
                                }
                            }
                            .apply {
                                information.declineBtnResId?.let { negativeButtonRes ->
                                    setNegativeButton(negativeButtonRes, null)
                                }
                            }
                    }
                    is ConfirmationDialogInformation.TextConfirmationInformation -> {
                        // Text information needs Resources, which are taken from the builder's
                        // context.
                        val resources = it.context.resources
                        it
                            .setTitle(information.title(resources))
                            .setPositiveButton(information.confirmBtn(resources), null)
                            .apply {
                                information.description(resources)?.let { description ->
                                    setMessage(description)
                                }
                            }
                            .apply {
                                information.declineBtn(resources)?.let { negativeButtonText ->
                                    setNegativeButton(negativeButtonText, null)
                                }
                            }
                    }
                }
            }
            .setOnCancelListener(ConfirmationCancelListener(this))
            .setCancelable(cancelable)
            .showWithinViewLifecycle()
            .apply {
                // Own click listeners keep the dialog from dismissing itself
                getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(PositiveClickListener(this@ConfirmationDialogViewImpl))
                // Both button lookups come after showWithinViewLifecycle because AlertDialog
                // buttons exist only once the dialog has been shown.
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(NegativeClickListener(this@ConfirmationDialogViewImpl))
            }
    }
}
