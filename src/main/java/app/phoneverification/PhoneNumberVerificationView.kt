/*
 * Verification screen that exposes cancel and action button clicks as Unit streams and has no
 * state to draw.
 */
package app.phoneverification

import android.widget.Button
import common.BaseView
import io.reactivex.Observable
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import app.services.ViewIds

class PhoneNumberVerificationView(private val backClicks: Observable<Unit>) : BaseView(), PhoneNumberVerificationUi {

  private val cancelButtonProperty = ViewBindings.bindView<Button>(this, ViewIds.CANCEL_BUTTON)
  private val actionButtonProperty = ViewBindings.bindView<Button>(this, ViewIds.ACTION_BUTTON)

  private val cancelButton by cancelButtonProperty
  private val actionButton by actionButtonProperty

  // This view has no state of its own to show.
  override fun render(viewState: PhoneNumberVerificationViewState) {
    // Every call throws, so the view state stream bound by the presenter has to stay empty.
    throw NotImplementedError("No state to render")
  }

  override fun observeCancelClicks(): Observable<Unit> {
    // Back presses from the constructor stream count as cancels and are merged with cancel button
    // clicks.
    return backClicks.mergeWith(ViewClickObservable(cancelButton))
  }

  override fun observeActionClicks(): Observable<Unit> {
    return ViewClickObservable(actionButton)
  }
}
