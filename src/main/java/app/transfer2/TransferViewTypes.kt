package app.transfer2

import lv.belleto.mobile.R

/**
 * The view types (the rows' layouts) of the transfer screen's list plug-ins: one own account, the
 * own accounts' preview card, one predefined payment, the predefined payments' preview card and
 * the transfer actions' card, one suggested payment and the suggested payments' preview card.
 */
object TransferViewTypes {
    val ACCOUNTS: Int = R.layout.transfer_overview_account
    val PAYMENTS: Int = R.layout.transfer_own_accounts_preview
    val PREDEFINED: Int = R.layout.predefined_payment_item
    val PREDEFINED_PREVIEW: Int = R.layout.transfer_predefined_preview
    val ACTIONS: Int = R.layout.transfer_own_accounts_preview
    val SUGGESTED: Int = R.layout.item_suggested_payment
    val SUGGESTED_PREVIEW: Int = R.layout.transfer_predefined_preview
}
