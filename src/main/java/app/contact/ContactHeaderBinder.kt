/*
 * Binds a contact list header row by setting its title view's text from the string resource id
 * that the row carries.
 */
package app.contact

import android.widget.TextView
import app.loader.ListItemViewHolder
import res.ViewTagKeys

internal object ContactHeaderBinder : (ListItemViewHolder<Int>, Int) -> Unit {
    override fun invoke(holder: ListItemViewHolder<Int>, item: Int) {
        (holder.findView(ViewTagKeys.contactHeaderTitle) as TextView).setText(item)
    }
}
