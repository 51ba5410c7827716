/*
 * Reads the last transitioned account id from saved state, or returns null when the entry is
 * missing or holds another type.
 */
package app.accounts.overview

import android.os.Parcelable

object GetAccountsStateId : (MutableMap<String, Parcelable>) -> String? {
    override fun invoke(savedState: MutableMap<String, Parcelable>): String? {
        return (savedState[OverviewAccountViewHolder.KEY_ACCOUNT_DETAILS_STATE] as? OverviewAccountsState)
            ?.lastTransitionedAccountId
    }
}
