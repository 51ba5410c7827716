/*
 * Emits a view's focus changes to a subscriber through a focus-change listener that also serves as
 * the subscription handle.
 */
package app.view.flows

import android.view.View
import c40.a_2
import io.reactivex.Observer

class FocusChangeObservable(private val view: View) : g9.a_2<Boolean>() {

	// current focus state of the view
	override fun D1(): Boolean = view.hasFocus()

	override fun F1(observer: Observer<in Boolean>) {
		val listener = FocusChangeListener(view, observer)
		observer.onSubscribe(listener)
		// This replaces any earlier listener on the view, and b() later removes it by setting
		// null.
		view.onFocusChangeListener = listener
	}

	class FocusChangeListener(private val view: View, private val observer: Observer<in Boolean>) : a_2(), View.OnFocusChangeListener {

		override fun b() {
			view.onFocusChangeListener = null
		}

		override fun onFocusChange(v: View, hasFocus: Boolean) {
			if (!f()) observer.onNext(hasFocus)
		}
	}
}
