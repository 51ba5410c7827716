/*
 * Binds one selectable account row. It shows the account name and ticks the checkbox when the
 * account id is already in the recycler view's shared selection set. On a debounced click it flips
 * that id in the set, pushes the whole set to the selection subject, then updates the checkbox.
 * Every account row reads and writes the same set held by WidgetConfigurationRecyclerView.
 */
package app.widget.configuration

import android.view.View
import app.loader.ListItemViewHolder
import app.loading.DebouncedClickListener
import app.widget.configuration.WidgetConfigurationItem.AccountItem
import com.belleto.mobile.app.widget.configuration.WidgetConfigurationRecyclerView
import android.widget.CheckBox
import android.widget.TextView
import app.widget.R

class AccountItemBinder(
    private val recyclerView: WidgetConfigurationRecyclerView
) : (ListItemViewHolder<AccountItem>, AccountItem) -> Unit {

    override fun invoke(listItemView: ListItemViewHolder<AccountItem>, item: AccountItem) {
        bindAccountItem(listItemView, item)
    }

    private fun bindAccountItem(listItemView: ListItemViewHolder<AccountItem>, item: AccountItem) {
        listItemView.apply {
            findView<TextView>(R.id.label_account_name).text = item.name
            val checkbox = findView<CheckBox>(R.id.checkbox_account_selected)

            // The tick is set again on every bind because view holders are reused, so a recycled
            // row would otherwise keep the previous account's state.
            checkbox.isChecked = item.accountId in recyclerView.selectedAccounts

            containerView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The new state is the inverse of what the checkbox shows now; for example, an
                    // unticked row becomes selected and its id is added.
                    val accountIsSelected = !checkbox.isChecked
                    val accountId = item.accountId

                    if (accountIsSelected) {
                        recyclerView.selectedAccounts.add(accountId)
                    } else {
                        recyclerView.selectedAccounts.remove(accountId)
                    }

                    // The set is published only after it has been changed, so subscribers get the
                    // updated selection, and the checkbox follows last.
                    recyclerView.selectedAccountsSubject.accept(recyclerView.selectedAccounts)

                    checkbox.isChecked = accountIsSelected
                }
            })
        }
    }
}
