package app.di2

import app.listplugin.IdentifiableListPluginItemViewState
import app.domain.Labeled
import kotlinx.android.parcel.Parcelize

sealed class TransferOwnAccountsViewState : IdentifiableListPluginItemViewState {

    /**
     * One account row. Its id is what the click listeners emit.
     */
    @Parcelize
    data class TransferOwnAccountsDetailedViewState(
        override val id: String,
        val customerName: String,
        val businessCustomer: Boolean,
        override val iban: String,
        override val alias: String?,
        val balancesSummary: String,
        val showPelreNixLink: Boolean
    ) : TransferOwnAccountsViewState(), Labeled

    @Parcelize
    data class TransferOwnAccountsPreviewViewState(
        val items: List<TransferOwnAccountsDetailedViewState>,
        val hasMoreToShow: Boolean,
        override val id: String = "transferOwnAccountsPreviewViewState"
    ) : TransferOwnAccountsViewState()

}
