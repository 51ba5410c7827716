package overview

/**
 * The overview's layouts under the names that its screens' view details read.
 */
object OverviewLayoutRes {
    const val overviewLoadingLayout: Int = R.layout.view_overview_loading
    const val torbeTroLayout: Int = R.layout.view_overview_retry
}
