/*
 * Wraps the receiver view in a FocusChangeObservable.
 */
@file:JvmName("ViewFocusChangesKt")

package app.view.flows

import android.view.View
import g9.a_2

fun View.focusChanges(): a_2<Boolean> = FocusChangeObservable(this)
