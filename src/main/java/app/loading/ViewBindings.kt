package app.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds a property to the view with [id] under the view's root; the view is looked up on first
 * access, after attach. A missing view throws.
 */
fun <V : View> BaseView.bindView(id: Int): ReadOnlyProperty<BaseView, V> =
    LazyImpl { view, property -> requiredView(view.rootView, id, property) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    LazyImpl { holder, property -> requiredView(holder.itemView, id, property) }

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    LazyImpl { view, property -> requiredView(view, id, property) }

/** bindView under the name that the list plug-in holders call it by. */
fun <V : View> RecyclerView.ViewHolder.bindHolderView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = bindView(id)

/** bindView under the name that the overview's expense rows call it by. */
fun <V : View> RecyclerView.ViewHolder.bind(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = bindView(id)

/** bindView under the names that other views call it by. */
fun <V : View> BaseView.bind(id: Int): ReadOnlyProperty<BaseView, V> = bindView(id)

fun <V : View> BaseView.viewBy(id: Int): ReadOnlyProperty<BaseView, V> = bindView(id)

fun <V : View> BaseView.view(id: Int): ReadOnlyProperty<BaseView, V> = bindView(id)

/** bindView under the name that the custom views call it by. */
fun <V : View> View.viewById(id: Int): ReadOnlyProperty<View, V> = bindView(id)

private fun <V : View> requiredView(root: View, id: Int, property: KProperty<*>): V =
    root.findViewById(id)
        ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")

/** bindView under the name that the saving methods' title row binds its title by. */
fun <V : View> RecyclerView.ViewHolder.optional(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> = bindView(id)
