package app.transfer2

import lv.belleto.mobile.R

/**
 * The layouts of the transfer search, by the names their users read.
 */
object Layouts {
    val searchResultItem: Int = R.layout.transfer_search_result_item
}
