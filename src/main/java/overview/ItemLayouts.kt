package overview

/**
 * The rows of the personal finance screen (app.pfm.ui.PfmAdapter) under the names that its
 * adapter reads.
 */
object ItemLayouts {
    const val totalsItem: Int = R.layout.item_pfm_totals
    const val headerTitleItem: Int = R.layout.item_pfm_header_title
    const val categoryItem: Int = R.layout.item_pfm_category
    const val titledCategoryItem: Int = R.layout.item_pfm_titled_category
    const val separatorItem: Int = R.layout.item_list_separator
}
