package app.loading

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface DialogView {

  var dialog: Dialog?

  var disposable: Disposable

  fun addDisposable(disposable: Disposable)

  fun removeDisposable(disposable: Disposable)

  /**
   * Shows the dialog and dismisses it once [disposable] is disposed.
   */
  fun Dialog.showUntilViewDetached(): Dialog = apply {
    show()
    this@DialogView.dialog = this

    // Disposing the previous handle runs its dismiss action, so a dialog shown earlier through
    // these helpers is dismissed first.
    disposable.dispose()

    val newDisposable = Disposables.fromAction(
        DismissDialogAction(this, this@DialogView)
    )
    disposable = newDisposable
    // Registered with the view's disposables, so disposing them also dismisses this dialog.
    addDisposable(newDisposable)
  }

  fun AlertDialog.Builder.showBuilderUntilViewDetached(): AlertDialog = show().apply {
    this@DialogView.dialog = this

    disposable.dispose()

    val newDisposable = Disposables.fromAction(
        DismissDialogAction(this, this@DialogView)
    )
    disposable = newDisposable
    addDisposable(newDisposable)
  }

  /** showBuilderUntilViewDetached under the name the dialog views call. */
  fun AlertDialog.Builder.showWithinViewLifecycle(): AlertDialog = showBuilderUntilViewDetached()

  /** showBuilderUntilViewDetached in the form the PIN challenge dialog calls it. */
  fun createDialog(builder: AlertDialog.Builder): AlertDialog = builder.showBuilderUntilViewDetached()

  /** showUntilViewDetached in the form the bottom sheet calls it. */
  fun attachDialog(dialog: Dialog): Dialog = dialog.showUntilViewDetached()

  /** showUntilViewDetached in the form the credit limit dialog calls it. */
  fun prepareDialog(dialog: Dialog): Dialog = dialog.showUntilViewDetached()

}
