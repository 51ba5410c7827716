/*
 * Extension that returns a TextViewTextChangesObservable reporting this TextView's text.
 */
package widget.textview

import android.widget.TextView
import g9.a_2

fun TextView.textChanges(): a_2<CharSequence> = TextViewTextChangesObservable(this)
