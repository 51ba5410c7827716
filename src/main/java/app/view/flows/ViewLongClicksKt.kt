/*
 * Exposes the view's long clicks, filtered by handled, as an Observable.
 */
@file:JvmName("ViewLongClicksKt")

package app.view.flows

import android.view.View
import io.reactivex.Observable

fun View.longClicks(handled: () -> Boolean = i9.a_2.a): Observable<Unit> = LongClickObservable(this, handled)
