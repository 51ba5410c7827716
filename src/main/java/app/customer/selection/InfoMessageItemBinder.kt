/*
 * Fills an info message row. It sets the message text from the InfoMessageItem and attaches a
 * long-click listener only when the item has a long-click action.
 */
package app.customer.selection

import android.view.View
import android.widget.TextView
import app.loader.ListItemViewHolder
import lv.belleto.mobile.R
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView

object InfoMessageItemBinder {

    class InfoLongClickListener(private val onLongClickAction: () -> Unit) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            onLongClickAction.invoke()
            // Returning true marks the long click as consumed, so Android does not also fire a
            // normal click.
            return true
        }
    }

    fun bindInfoMessage(
        listItemView: ListItemViewHolder<CustomerSelectionListView.InfoMessageItem>,
        item: CustomerSelectionListView.InfoMessageItem
    ) {
        listItemView.findView<TextView>(R.id.customer_selection_info_message).setText(item.text)
        // Without a long-click action the listener is cleared
        listItemView.view.setOnLongClickListener(item.onLongClickAction?.let { onLongClickAction ->
            InfoLongClickListener(onLongClickAction)
        })
    }
}
