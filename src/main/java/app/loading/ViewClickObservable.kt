/*
 * Turns clicks on one view into Unit emissions. Subscribing replaces the view's click listener,
 * and disposing sets that listener back to null.
 */
package app.loading

import android.view.View
import app.analytics.analytics
import b40.o_2 as Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * A wrapper around [View.OnClickListener] that emits an [Unit] event for
 * each click event.
 */
class ViewClickObservable(private val view: View) : Observable<Unit>() {

  override fun f1(observer: b40.u_2<in Unit>) {
    if (checkMainThread(observer)) {
      val listener = ViewClickListener(view, observer)
      observer.onSubscribe(listener)
      view.setOnClickListener(listener)
    }
  }

  private class ViewClickListener(
      private val view: View,
      private val observer: Observer<in Unit>
  ) : MainThreadDisposable(), View.OnClickListener {

    override fun onDispose() {
      view.setOnClickListener(null)
    }

    override fun onClick(v: View) {
      // ClickGuard is one shared object, so the first click on any guarded view blocks all others
      // until the reset posted to this view's queue runs. A double tap therefore emits once.
      if (!isDisposed && ClickGuard.clickAllowed) {
        ClickGuard.clickAllowed = false
        v.post(ClickGuard.resetGuard)
        // Analytics errors are swallowed so they never stop the emission below.
        try {
          v.context.analytics.trackClick(v)
        } catch (ex: Exception) {
          // well, no analytics for you!
        }
        observer.onNext(Unit)
      }
    }

  }

}
