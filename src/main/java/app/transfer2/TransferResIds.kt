package app.transfer2

import lv.belleto.mobile.R

/**
 * The phone-number alias resolving screen's views (layout view_loading_with_error), by the names its
 * view reads.
 */
object TransferResIds {
    const val aliasResolvingToolbar: Int = R.id.loading_with_error_toolbar
    const val aliasResolvingLoading: Int = R.id.loading_with_error_progress
    const val aliasResolvingErrorViews: Int = R.id.loading_with_error_views
    const val aliasResolvingErrorTitle: Int = R.id.loading_with_error_title
    const val aliasResolvingErrorButton: Int = R.id.loading_with_error_button
}
