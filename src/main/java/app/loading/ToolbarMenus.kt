/*
 * Finds the toolbar under each direct child of a view's root and passes the menu item with the
 * given id to a render block. If the menu lacks that item, it first adds it with the given order
 * and title.
 */
package app.loading

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import app.common.BaseView

fun BaseView.renderToolbarMenuItem(
    @IdRes itemId: Int,
    order: Int,
    @StringRes titleRes: Int,
    renderBlock: (MenuItem, Toolbar) -> Unit
) {
    // The cast throws if rootView is not a ViewGroup.
    val rootView = rootView as ViewGroup

    // Only the children and their descendants are searched, never the root itself. Each child that
    // holds an R.id.toolbar view gets its own call.
    rootView.forEach { child ->
        child.findViewById<View>(R.id.toolbar)?.let { view ->
            val toolbar = (view as Toolbar)
            val menu = toolbar.menu

            val item: MenuItem? = menu.findItem(itemId)

            // Adding the item only when it is absent keeps repeated calls from duplicating it.
            // renderBlock runs on every call, whether the item is new or already there.
            if (item == null) {
                renderBlock(menu.add(Menu.NONE, itemId, order, titleRes), toolbar)
            } else {
                renderBlock(item, toolbar)
            }
        }
    }
}
