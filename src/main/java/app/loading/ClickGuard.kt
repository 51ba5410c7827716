package app.loading

import android.view.View
import io.reactivex.disposables.Disposable

/**
 * Prevents multiple click handlers from triggering on double-taps.
 * Won't reset the state until the click event has been posted to the queue.
 */
object ClickGuard {

  /**
   * Shared by all views; a click clears it and resetGuard sets it again.
   */
  var clickAllowed: Boolean = true

  val resetGuard = Runnable {
    resetClickGuard()
  }

  fun resetClickGuard() {
    clickAllowed = true
  }

  fun Disposable.disposeOnDetach(view: View) {
    // Not attached, so no detach callback can be relied on; dispose right away.
    if (!view.isAttachedToWindow) {
      dispose()
      return
    }

    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

      override fun onViewAttachedToWindow(view: View) {
        // Nothing to do on attach.
      }

      override fun onViewDetachedFromWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        dispose()
      }

    })
  }

}
