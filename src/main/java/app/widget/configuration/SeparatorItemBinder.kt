/*
 * Binds a separator row by writing the item's customer name into it, and the row's container view
 * must be a TextView or the cast throws.
 */
package app.widget.configuration

import android.widget.TextView
import app.loader.ListItemViewHolder
import app.widget.configuration.WidgetConfigurationItem.Separator

object SeparatorItemBinder : (ListItemViewHolder<Separator>, Separator) -> Unit {

    override fun invoke(listItemView: ListItemViewHolder<Separator>, item: Separator) {
        bindSeparatorItem(listItemView, item)
    }

    private fun bindSeparatorItem(listItemView: ListItemViewHolder<Separator>, item: Separator) {
        (listItemView.containerView as TextView).text = item.customerName
    }
}
