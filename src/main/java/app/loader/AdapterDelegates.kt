package app.loader

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Typed with Any? parameters so that, by parameter contravariance, this one instance can be the
 * default binder for every T.
 */
private val EmptyBinder: (Any?, Any?) -> Unit = { _, _ -> }

fun <T> adapterDelegate(
    @LayoutRes layoutRes: Int,
    binder: ListItemViewHolder<T>.(T) -> Unit = EmptyBinder
): (ViewGroup) -> ListItemViewHolder<T> {
    return { parent ->
        ListItemViewHolder(
            view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false),
            binder = binder
        )
    }
}

internal fun sparseArrayOf(
    vararg items: Pair<Int, (ViewGroup) -> ListItemViewHolder<*>>
): SparseArray<(ViewGroup) -> ListItemViewHolder<*>> {
    return SparseArray<(ViewGroup) -> ListItemViewHolder<*>>(items.size).apply {
        for ((viewType, delegate) in items) {
            this.put(viewType, delegate)
        }
    }
}

internal fun <T> singletonDelegates(
    @LayoutRes layoutRes: Int,
    binder: (ListItemViewHolder<T>, T) -> Unit
): SparseArray<(ViewGroup) -> ListItemViewHolder<*>> =
    SparseArray<(ViewGroup) -> ListItemViewHolder<*>>(1).apply {
        // View type 0 matches the type that wrapItem gives to every item.
        put(0, adapterDelegate(layoutRes, binder))
    }

fun wrapItem(item: Any) = ListItem(item, 0)

/** The one-view-type delegates (singletonDelegates) under the name that the screens call. */
fun <T> singleListItemViewType(
    @LayoutRes layoutRes: Int,
    binder: ListItemViewHolder<T>.(T) -> Unit
): SparseArray<(ViewGroup) -> ListItemViewHolder<*>> = singletonDelegates(layoutRes, binder)

/** wrapItem as the item's own call: the item under view type 0. */
fun Any.toListItem() = wrapItem(this)

/** adapterDelegate under the name the list screens call, its binder on the row's holder. */
fun <T> listItemView(
    @LayoutRes layoutRes: Int,
    binder: ListItemViewHolder<T>.(T) -> Unit
): (ViewGroup) -> ListItemViewHolder<T> = adapterDelegate(layoutRes, binder)

/** A row that shows its layout only (a divider), with no item to bind. */
fun singletonDelegate(@LayoutRes layoutRes: Int): (ViewGroup) -> ListItemViewHolder<Any?> = adapterDelegate(layoutRes)
