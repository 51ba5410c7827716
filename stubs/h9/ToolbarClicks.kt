@file:JvmName("ToolbarClicks")

package h9

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import b40.o_2

/** RxBinding 3's Toolbar.itemClicks() (com.jakewharton.rxbinding3.appcompat) under its short name. */
fun Toolbar.a(): o_2<MenuItem> = a_2.itemClicks(this)

/** RxBinding 3's Toolbar.navigationClicks() (com.jakewharton.rxbinding3.appcompat), as an o_2. */
fun Toolbar.navigationClicks(): o_2<Unit> = a_2.b(this)

/** RxBinding 3's TextViewEditorActionEvent.actionId under its short name. */
fun com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent.a(): Int = actionId
