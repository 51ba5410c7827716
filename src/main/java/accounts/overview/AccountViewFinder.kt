/*
 * Finds the view in the entering layout whose tag equals the account id shown by the leaving
 * layout's balance list.
 */
package accounts.overview

import android.view.View
import com.belleto.mobile.app.overview.detailed.BalanceRecyclerView
import overview.R

/**
 * Returns null if balance_list is missing or not a BalanceRecyclerView, if it reports no id, or if
 * no view carries that tag.
 */
fun findAccountView(entering: View, leaving: View): View? {
    val displayedAccountId = (leaving.findViewById<View>(R.id.balance_list) as? BalanceRecyclerView)
        ?.getDisplayedAccountId()
    return displayedAccountId?.let { entering.findViewWithTag<View>(it) }
}
