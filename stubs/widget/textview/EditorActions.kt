// RxBinding 3's TextView.editorActionEvents() (com.jakewharton.rxbinding3.widget) under its short name.
@file:JvmName("EditorActions")

package widget.textview

import android.widget.TextView
import b40.o_2
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding3.widget.editorActionEvents

fun TextView.b(): o_2<TextViewEditorActionEvent> = o_2.from(editorActionEvents())
