/*
 * Removes the account-transition entry from the saved-state map and returns it, or null if the
 * entry is absent.
 */
package app.accounts.overview

import android.os.Parcelable

object RemoveAccountsStateFromSavedState : (MutableMap<String, Parcelable>) -> Parcelable? {
    override fun invoke(savedState: MutableMap<String, Parcelable>): Parcelable? {
        return savedState.remove(OverviewAccountViewHolder.KEY_ACCOUNT_DETAILS_STATE)
    }
}
