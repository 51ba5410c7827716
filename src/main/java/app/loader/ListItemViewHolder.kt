package app.loader

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class ListItemViewHolder<T>(
    val view: View,
    private var binder: (ListItemViewHolder<T>, T) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val viewCache = SparseArray<View>(5)

    /** The row's view under the name of the layout container that the row binders use. */
    val containerView: View
        get() = view

    fun bind(item: Any) {
        // Unchecked cast: an item of the wrong type fails inside binder, not here.
        binder.invoke(this, item as T)
    }

    fun <V : View> findView(@IdRes id: Int): V {
        // First lookup per id calls findViewById; later ones are served from viewCache.
        return (viewCache[id] as? V) ?: view.findViewById<V>(id)!!.also { viewCache.put(id, it) }
    }
}
