/*
 * Holds the nearby accounts screen's state, whose defaults describe a fresh screen: nothing
 * shared, not loading, no list and no error. It also holds the events the screen reports. A list
 * travels paired with an optional DiffUtil result; null means no diff comes with it.
 */
package app.factories.secondary

import androidx.recyclerview.widget.DiffUtil

data class NearbyAccountsViewState(
    val sharedAccount: String? = null,
    val sharedAccountChangeActive: Boolean = false,
    val loading: Boolean = false,
    val nearbyAccounts: Pair<List<NearbyAccountItem>, DiffUtil.DiffResult?>? = null,
    val fatalError: Throwable? = null
) {

    sealed class NearbyAccountsEvent {
        object Dismissed : NearbyAccountsEvent()
        object RetryRequested : NearbyAccountsEvent()

        /**
         * Carries the same list-and-diff pair that nearbyAccounts holds.
         */
        class AccountsLoaded(val accounts: Pair<List<NearbyAccountItem>, DiffUtil.DiffResult?>) : NearbyAccountsEvent()
        /**
         * The selection carries a String, not a NearbyAccountItem.
         */
        class AccountSelected(val account: String) : NearbyAccountsEvent()

        class ShareChangeToggled(val isActive: Boolean) : NearbyAccountsEvent()
    }

}
