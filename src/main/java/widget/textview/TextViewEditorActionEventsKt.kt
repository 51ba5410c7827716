/*
 * Wraps this TextView in a TextViewEditorActionObservable that uses the given handled predicate.
 */
package widget.textview

import android.widget.TextView
import b40.o_2
import i9.a_2

fun TextView.editorActionEvents(
  handled: (TextViewEditorActionEvent) -> Boolean = a_2
): o_2<TextViewEditorActionEvent> = TextViewEditorActionObservable(this, handled)
