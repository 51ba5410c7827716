/*
 * Lets the presenter push view states into the dialog and observe its cancel and action clicks.
 */
package app.bottomsheet

import app.common.ValueConsumer
import io.reactivex.Observable

interface BottomSheetContract : ValueConsumer<BottomSheetDialogViewState> {
  fun observeCancelClicks(): Observable<Unit>
  fun observeActionClicks(): Observable<Any>
}
