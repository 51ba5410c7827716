package app.transfer2

import lv.belleto.mobile.R

/**
 * The transfer actions' card (the preview card layout, header hidden) and its rows (layout transfer_service_item),
 * by the names the actions' view reads: a row's layout, its icon and title views, and each
 * action's icon and title.
 */
object ActionListIds {
    const val CONTAINER: Int = R.layout.transfer_service_item
}

object ServiceItemIds {
    const val TRANSFER_SERVICE_ICON: Int = R.id.transfer_service_icon
    const val TRANSFER_SERVICE_TITLE: Int = R.id.transfer_service_title
}

object ActionIcons {
    const val E_INVOICES: Int = R.drawable.ic_services_navigation
    const val PAYMENTS_LIST: Int = R.drawable.ic_services_navigation
    const val INTERNATIONAL_PAYMENTS: Int = R.drawable.ic_navigation_transfer
    const val NEARBY_ACCOUNTS: Int = R.drawable.ic_smartphone_28dp
    const val ALIAS_PAYMENTS: Int = R.drawable.ic_search_phone_number
}

object ActionTitles {
    const val E_INVOICES: Int = R.string.transfer_action_e_invoices
    const val PAYMENTS_LIST: Int = R.string.transfer_action_payments_list
    const val INTERNATIONAL_PAYMENTS: Int = R.string.transfer_action_international_payments
    const val NEARBY_ACCOUNTS: Int = R.string.transfer_action_nearby_accounts
    const val ALIAS_PAYMENTS: Int = R.string.transfer_action_alias_payments
}

/** The status icon of a bank link's login explanation (app.wiring.notifications.BankLinkOptions). */
object StatusIcons {
    const val bankLink: Int = R.drawable.ic_navigation_transfer
}
