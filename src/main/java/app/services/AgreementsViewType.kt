package app.services

import lv.belleto.mobile.R

/** The services agreements' rows, by their layouts: the header and the mPOS actions. */
object AgreementsViewType {
    val HEADER: Int = R.layout.item_service_header
    val ACTIONS: Int = R.layout.item_services_agreements_actions
}
