/*
 * Binds one account row: it shows the name and formatted balance, tags the view with the account
 * id, and passes taps and long presses to two separate streams that the presenter subscribes to. A
 * tap also stores the id under KEY_ACCOUNT_DETAILS_STATE in saved state. The next bind of that
 * same id reads the entry, removes it, and gives the row back its shared-element transition name.
 */
package app.accounts.overview

import android.view.View
import android.widget.TextView
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindView
import io.reactivex.Observable
import app.pubsub.c_2
import overview.R
import overview.StringResources

class OverviewAccountViewHolder internal constructor(rootView: View) : PluginViewHolder(rootView), OverviewAccountsView {
    private val accountNameView: TextView by bindView(R.id.accountName)
    private val availableFundsView: TextView by bindView(R.id.availableFunds)

    /**
     * These two fields are returned as the click and long-click streams, so taps and long presses
     * stay apart.
     */
    private val accountClickSubject = c_2.E1<String>()
    private val accountLongClickSubject = c_2.E1<String>()

    companion object {
        /**
         * @constant KEY_ACCOUNT_DETAILS_STATE
         * Data persisted about an account overview.
         * Should also be used to determine if details view was showing the account for which the
         * data is for.
         */
        internal const val KEY_ACCOUNT_DETAILS_STATE = "feature_overview_accounts"
    }

    override fun accept(viewState: OverviewAccountState) {
        val itemView = itemView
        val accountId = viewState.id
        // The account id becomes the view tag, so other code can identify which account this row
        // belongs to.
        itemView.tag = accountId
        accountNameView.text = viewState.name
        availableFundsView.text = viewState.describeBalance(itemView.resources)

        // Only the row whose id matches the stored id gets a transition name. Every other row gets
        // null, so a recycled view never carries an old name, because a transition name must be
        // unique in the hierarchy.
        if (accountId == accessSavedState(GetAccountsStateId)) {
            // Removing the entry makes the match happen only once: after this, GetAccountsStateId
            // returns null, so a later rebind goes to the else branch unless another tap stores
            // the id again.
            val reenterTransition = accessSavedState(RemoveAccountsStateFromSavedState)
            itemView.transitionName = itemView.resources.getString(StringResources.accountTransitionName)
        } else {
            itemView.transitionName = null
        }

        itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Setup exit transition
                itemView.transitionName = itemView.resources.getString(StringResources.accountTransitionName)
                // Setup re-enter transition
                accessSavedState {
                    // The id is written before the click is passed on, so it is already in saved
                    // state when this row is bound again.
                    put(KEY_ACCOUNT_DETAILS_STATE, OverviewAccountsState(
                        accountId
                    ))
                }

                accountClickSubject.c(accountId)
            }
        })

        itemView.setOnLongClickListener {
            accountLongClickSubject.c(accountId)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun observeAccountClicks(): Observable<String> {
        return accountClickSubject
    }

    override fun observeAccountLongClicks(): Observable<String> {
        return accountLongClickSubject
    }
}
