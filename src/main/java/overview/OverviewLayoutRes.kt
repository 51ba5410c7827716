package overview

/**
 * The overview's screen layouts under the names that its component modules read.
 */
object OverviewLayoutRes {
    const val notAuthOverviewLayout: Int = R.layout.view_not_auth_overview
    const val overviewLoadingLayout: Int = R.layout.view_overview_loading
    const val overviewRetryLayout: Int = R.layout.view_overview_retry
    const val view_feature_promotion: Int = R.layout.view_feature_promotion
}
