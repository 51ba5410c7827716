/*
 * Holds an editor action's view, action id and key event, which may be null.
 */
package widget.textview

import android.view.KeyEvent
import android.widget.TextView

data class TextViewEditorActionEvent(
  val view: TextView,
  val actionId: Int,
  val keyEvent: KeyEvent?
)
