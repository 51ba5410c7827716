package overview

/** The combined overview's layout under the name that its module reads. */
object OverviewLayout {
    const val overview_layout: Int = R.layout.overview_layout
}
