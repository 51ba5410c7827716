package overview

/** The expenses' period selection's label font (PeriodSelectionView). */
object FontResources {
    val periodLabelFont: Int = R.font.shared_overview_font_regular
}

/** The expenses' period selection's colours (PeriodSelectionView): its month labels and the selected months. */
object QueryMetadata {
    val periodLabelColor: Int = R.color.colorOverviewCategoryGraphText
    val periodSelectionColor: Int = R.color.totals_graph_highlight
}
