package overview

/** The transaction details' rows under the name that their plug-in's view holder factory reads. */
object OverviewResources {
    const val transactionDetailsInfo: Int = R.layout.item_transaction_details_info
}
