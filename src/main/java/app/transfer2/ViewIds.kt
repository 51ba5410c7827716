package app.transfer2

import lv.belleto.mobile.R

/**
 * The ids of the transfer search screen (layout transfer_search_screen), by the names its view
 * reads.
 */
object ViewIds {
    val transferSearchToolbar: Int = R.id.transferSearchToolbar
    val transferSearchInput: Int = R.id.transferSearchInput
    val transferSearchInputLoading: Int = R.id.transferSearchInputLoading
    val transferSearchClearButton: Int = R.id.transferSearchClearButton
    val transferSearchResults: Int = R.id.transferSearchResults
}
