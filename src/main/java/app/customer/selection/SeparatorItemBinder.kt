/*
 * Fills a separator row by putting the given string in its title TextView.
 */
package app.customer.selection

import android.widget.TextView
import app.loader.ListItemViewHolder
import lv.belleto.mobile.R

object SeparatorItemBinder {

    fun bindSeparator(listItemView: ListItemViewHolder<String>, item: String) {
        listItemView.findView<TextView>(R.id.list_item_separator_title).text = item
    }
}
