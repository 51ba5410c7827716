package overview

/**
 * The overview expenses plug-in's rows (their layouts) under the names that its descriptors read:
 * the month's expenses with their category graph, the month's expenses alone, and the personal
 * finance promotion with its details button.
 */
object OverviewConstants {
    const val OVERVIEW: Int = R.layout.item_overview_categorized_expenses
    const val DETAILS: Int = R.layout.item_overview_expenses
    const val SUMMARY: Int = R.layout.item_overview_pfm_promotion
}
