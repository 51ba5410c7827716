/*
 * Returns a SelectedItemObservable built around this RecyclerView.
 */
package app.loader

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun <T> RecyclerView.scrollEvents(): b40.o_2<T> {
    return SelectedItemObservable(this)
}
