package overview

/** The account preferences' rows under the names that their plug-ins' view holder factories read. */
object OverviewViewTypes {
    const val FEATURE_OVERVIEW: Int = R.layout.item_account_balance_hiding_preference
    const val ACCOUNT_PREFERENCES: Int = R.layout.item_account_alias_preference

    /** The overview's small loan offer row. */
    const val loanOffer: Int = R.layout.item_overview_loan_offer
    const val SEARCH_HISTORY: Int = R.layout.item_overview_history_search
}
