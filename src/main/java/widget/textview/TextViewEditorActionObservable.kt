/*
 * Turns a TextView's editor actions into an o_2 stream. Subscribing installs a listener on the
 * view, and each action is wrapped in an event, checked by the handled predicate and passed to the
 * observer.
 */
package widget.textview

import android.view.KeyEvent
import android.widget.TextView
import b40.o_2
import b40.u_2
import c40.a_2
import i9.b_2

class TextViewEditorActionObservable(
  private val view: TextView,
  private val handled: (TextViewEditorActionEvent) -> Boolean
) : o_2<TextViewEditorActionEvent>() {
  override fun f1(observer: u_2<in TextViewEditorActionEvent>) {
    if (!b_2.a(observer)) return

    val listener = TextViewEditorActionListener(view, observer, handled)
    observer.d(listener)
    view.setOnEditorActionListener(listener)
  }

  class TextViewEditorActionListener(
    private val view: TextView,
    private val observer: u_2<in TextViewEditorActionEvent>,
    private val handled: (TextViewEditorActionEvent) -> Boolean
  ) : a_2(), TextView.OnEditorActionListener {
    /**
     * Clears the view's editor action listener by setting it to null.
     */
    override fun b() = view.setOnEditorActionListener(null)
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
      val editorActionEvent = TextViewEditorActionEvent(view, actionId, event)
      try {
        // Returning true marks the action as consumed. Returning false lets the TextView apply its
        // default handling, which also happens when the predicate rejects the event.
        if (!f() && handled(editorActionEvent)) {
          observer.e(editorActionEvent)
          return true
        }
      } catch (e: Exception) {
        observer.a(e)
        h()
      }
      return false
    }
  }
}
