package views

import android.view.View
import app.loading.ViewClickObservable
import b40.o_2

/** The view's clicks, one Unit each (ViewClickObservable), as the PIN calculator's keypad observes them. */
fun View.clicks(): o_2<Unit> = ViewClickObservable(this)
