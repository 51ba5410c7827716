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
        val iban: String,
        val alias: String?,
        val balancesSummary: String,
        val showCreditLimitLink: Boolean
    ) : TransferOwnAccountsViewState(), Labeled {
        // The account is labelled by its alias, else by its IBAN.
        override val label: String?
            get() = alias

        override val defaultLabel: String
            get() = iban
    }

    @Parcelize
    data class TransferOwnAccountsPreviewViewState(
        val items: List<TransferOwnAccountsDetailedViewState>,
        val hasMoreToShow: Boolean,
        override val id: String = "transferOwnAccountsPreviewViewState"
    ) : TransferOwnAccountsViewState()

}

/** The business flag under the name the account row reads it by. */
val TransferOwnAccountsViewState.TransferOwnAccountsDetailedViewState.isBusinessCustomer: Boolean get() = businessCustomer
