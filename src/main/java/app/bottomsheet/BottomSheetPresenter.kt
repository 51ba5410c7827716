/*
 * Connects the bottom sheet view to the callback. Action clicks are forwarded to onAction, and
 * cancellation is forwarded to onRestoreStarted. The view state stream starts with a state
 * carrying the information, so the dialog can render before any click.
 */
package app.bottomsheet

import app.architect.Presenter
import io.reactivex.Observable
import restore.BottomSheetCallback

class BottomSheetPresenter(
  private val interactor: BottomSheetCallback,
  private val information: BottomSheetInformation
) : Presenter<BottomSheetContract, BottomSheetDialogViewState>() {

  override fun bindIntents() {
    val actionClicks = createBinding(BottomSheetContract::observeActionClicks)
    val cancelClicks = createBinding(BottomSheetContract::observeCancelClicks)

    // startWith places the information state ahead of the merged click streams, so the view
    // receives the information first.
    val viewState = Observable.merge<BottomSheetDialogViewState>(
        actionClicks.Q { interactor.onAction(it) }
            .s0()
            .K(),
        cancelClicks.Q { onCancel(it) }
            .s0()
            .K()
    ).startWith(BottomSheetDialogViewState(information = information))

    bindViewState(viewStateObservable = viewState)
  }

  private fun onCancel(@Suppress("UNUSED_PARAMETER") event: Unit) {
    interactor.onRestoreStarted()
  }
}
