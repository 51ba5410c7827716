/*
 * Subscribing registers a TextWatcher on the view, and D1 returns the view's current text. Each
 * onTextChanged passes the new text to the observer unless f() returns true.
 */
package widget.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import b40.u_2

/**
 * An observable of text changes for TextView
 */
class TextViewTextChangesObservable(
  private val view: TextView
) : g9.a_2<CharSequence>() {

  override fun D1() = view.text

  override fun F1(observer: u_2<in CharSequence>) {
    val listener = TextViewTextChangesListener(view, observer)
    observer.d(listener)
    view.addTextChangedListener(listener)
  }

  class TextViewTextChangesListener(
    private val view: TextView,
    private val observer: u_2<in CharSequence>
  ) : c40.a_2(), TextWatcher {

    /**
     * Removes this watcher from the view; this is the only place where the registration is undone.
     */
    override fun b() {
      view.removeTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
      // Only onTextChanged forwards text; the before and after callbacks are left empty.
      if (!f()) observer.e(s)
    }
  }
}
