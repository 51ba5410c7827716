package app.ui

import android.view.View
import app.loading.DialogHolder
import app.loading.LazyImpl
import kotlin.properties.ReadOnlyProperty

/**
 * Binds a holder's property to the view with [id] in its dialog, looked up on first access, as
 * app.loading's bindView does for a view; a missing view throws.
 */
fun <V : View> DialogHolder.bindView(id: Int): ReadOnlyProperty<DialogHolder, V> =
    LazyImpl { holder, property ->
        holder.dialog.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

/** The views with [ids] in the holder's dialog, in the order given. */
fun <V : View> DialogHolder.bindViews(vararg ids: Int): ReadOnlyProperty<DialogHolder, List<V>> =
    LazyImpl { holder, property ->
        ids.map { id ->
            holder.dialog.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }
