/*
 * Fills a customer profile row from a CustomerItem: the avatar, the capitalized name, an optional
 * user id line, and a check icon that shows only when the customer is selected. Row clicks go
 * through CustomerProfileClickListener, which passes the customer's id to the list view's
 * itemClicks through c.
 */
package app.customer.selection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.loader.ListItemViewHolder
import app.loading.DebouncedClickListener
import lv.belleto.mobile.R
import app.wiring.media.NameFormatter
import com.belleto.mobile.app.customer.selection.CustomerSelectionListView
import com.belleto.mobile.core.ui.widget.AvatarView

class CustomerProfileItemBinder(private val view: CustomerSelectionListView) {

    class CustomerProfileClickListener(
        private val view: CustomerSelectionListView,
        private val customer: CustomerItem
    ) : DebouncedClickListener() {

        override fun onDebouncedClick(view: View) {
            this.view.itemClicks.c(customer.customerId)
        }
    }

    fun bindCustomerProfile(listItemView: ListItemViewHolder<CustomerItem>, customer: CustomerItem) {
        listItemView.findView<AvatarView>(R.id.customer_selection_profile_avatar)
            .setAvatarName(customer.name, customer.isBusinessCustomer)

        listItemView.findView<TextView>(R.id.customer_selection_profile_name).text = NameFormatter.capitalizeWords(customer.name)

        val userIdView = listItemView.findView<TextView>(R.id.customer_selection_profile_user_id)
        // Visibility is set on both branches, so it depends only on this customer. GONE hides the
        // line and frees its space.
        userIdView.visibility =
            if (customer.userId == null) View.GONE else View.VISIBLE
        // A null userId sets the text to null. Otherwise userId is put into the
        // customer_selection_profile_user_id string resource.
        userIdView.text =
            customer.userId?.let { userId ->
                userIdView.context
                    .getString(R.string.customer_selection_profile_user_id, userId)
            }

        // The check icon shows only for the selected customer. Every other row hides it with GONE.
        listItemView.findView<ImageView>(R.id.customer_selection_profile_icon_checked).visibility =
            if (customer.selected) View.VISIBLE else View.GONE

        // The listener captures this customer, so a click reports the id of the customer bound to
        // the row most recently.
        listItemView.view.setOnClickListener(CustomerProfileClickListener(view, customer))
    }
}
