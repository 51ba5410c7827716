package app.transfer2

import lv.belleto.mobile.R

/**
 * The ids of the transfer search's result row (layout transfer_search_result_item), by the names
 * its view holder reads.
 */
object Ids {
    val avatar: Int = R.id.transferSearchResultAvatar
    val icon: Int = R.id.transferSearchResultIcon
    val largeTitle: Int = R.id.transferSearchResultLargeTitle
    val title: Int = R.id.transferSearchResultTitle
    val subtitle: Int = R.id.transferSearchResultSubtitle
    val historicalInputItem: Int = R.id.transferSearchHistoricalInputItem
    val phoneContactItem: Int = R.id.transferSearchPhoneContactItem
    val phoneNumberPredictionItem: Int = R.id.transferSearchPhoneNumberPredictionItem
}
