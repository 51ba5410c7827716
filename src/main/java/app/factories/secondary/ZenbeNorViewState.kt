package app.factories.secondary

import androidx.recyclerview.widget.DiffUtil

data class ZenbeNorViewState(
    val sharedAccount: String? = null,
    val sharedAccountChangeActive: Boolean = false,
    val loading: Boolean = false,
    val zenbeNor: Pair<List<NearbyAccountItem>, DiffUtil.DiffResult?>? = null,
    val fatalError: Throwable? = null
) {

    sealed class ZenbeNorEvent {
        object Dismissed : ZenbeNorEvent()
        object RetryRequested : ZenbeNorEvent()

        class AccountsLoaded(val accounts: Pair<List<NearbyAccountItem>, DiffUtil.DiffResult?>) : ZenbeNorEvent()
        /**
         * The selection carries a String, not a NearbyAccountItem.
         */
        class AccountSelected(val account: String) : ZenbeNorEvent()

        class ShareChangeToggled(val isActive: Boolean) : ZenbeNorEvent()
    }

}
