/*
 * Fills an action row in the customer selection list. It sets the icon and title from the
 * ActionItem. Clicks go through ActionClickListener, which hands the clicked view to the item's
 * onClick lambda.
 */
package app.customer.selection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.loader.ListItemViewHolder
import app.loading.DebouncedClickListener
import lv.belleto.mobile.R
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView

object CustomerItemBinder {

    class ActionClickListener(private val action: (View) -> Unit) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            action.invoke(view)
        }
    }

    fun bindActionItem(
        listItemView: ListItemViewHolder<CustomerSelectionListView.ActionItem>,
        item: CustomerSelectionListView.ActionItem
    ) {
        listItemView.findView<ImageView>(R.id.customer_selection_action_icon).setImageResource(item.icon)
        listItemView.findView<TextView>(R.id.customer_selection_action_title).setText(item.title)
        // Each bind sets a new listener, which replaces the one set for whatever item this row
        // showed before.
        listItemView.view.setOnClickListener(ActionClickListener(item.onClick))
    }
}
