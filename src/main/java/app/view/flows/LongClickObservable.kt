/*
 * Emits Unit for each long click that the handled callback accepts, through a listener that
 * doubles as the subscription handle.
 */
package app.view.flows

import android.view.View
import c40.a_2
import i9.b_2
import b40.o_2 as Observable
import io.reactivex.Observer

class LongClickObservable(
		private val view: View, private val handled: () -> Boolean
) : Observable<Unit>() {

	override fun f1(observer: b40.u_2<in Unit>) {
		if (!b_2.a(observer)) return
		val listener = LongClickListener(view, handled, observer)
		observer.onSubscribe(listener)
		view.setOnLongClickListener(listener)
	}

	class LongClickListener(
			private val view: View,
			private val handled: () -> Boolean,
			private val observer: Observer<in Unit>
	) : a_2(), View.OnLongClickListener {

		override fun b() {
			view.setOnLongClickListener(null)
		}

		/**
		 * The click is consumed only after emitting; a throwing callback sends onError, then h()
		 * is called, and false is returned.
		 */
		override fun onLongClick(v: View): Boolean {
			if (!f()) {
				try {
					if (handled()) {
						observer.onNext(Unit)
						return true
					}
				} catch (e: Exception) {
					observer.onError(e)
					h()
				}
			}
			return false
		}
	}
}
