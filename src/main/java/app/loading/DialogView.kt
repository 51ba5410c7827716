package app.loading

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

interface DialogView {

  var dialog: Dialog?

  var dialogDisposable: Disposable

  fun addDisposable(disposable: Disposable)

  fun removeDisposable(disposable: Disposable)

  /**
   * Shows the dialog and dismisses it once [dialogDisposable] is disposed.
   */
  fun Dialog.showUntilViewDetached(): Dialog = apply {
    show()
    this@DialogView.dialog = this

    // Disposing the previous handle runs its dismiss action, so a dialog shown earlier through
    // these helpers is dismissed first.
    dialogDisposable.dispose()

    val newDisposable = Disposables.fromAction(
        DismissDialogAction(this, this@DialogView)
    )
    dialogDisposable = newDisposable
    // Registered with the view's disposables, so disposing them also dismisses this dialog.
    addDisposable(newDisposable)
  }

  fun AlertDialog.Builder.showBuilderUntilViewDetached(): AlertDialog = show().apply {
    this@DialogView.dialog = this

    dialogDisposable.dispose()

    val newDisposable = Disposables.fromAction(
        DismissDialogAction(this, this@DialogView)
    )
    dialogDisposable = newDisposable
    addDisposable(newDisposable)
  }

}
