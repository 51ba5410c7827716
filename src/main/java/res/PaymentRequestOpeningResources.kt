package res

import lv.belleto.mobile.R

/**
 * The payment request opening screen's views (layout view_loading_with_error), by the names
 * its view reads.
 */
object Ids {
    const val toolbar: Int = R.id.loading_with_error_toolbar
    const val loadingView: Int = R.id.loading_with_error_progress
    const val errorViews: Int = R.id.loading_with_error_views
    const val errorTitle: Int = R.id.loading_with_error_title
    const val errorButton: Int = R.id.loading_with_error_button
}

/** The icon of the label that a payment request's link asks a login with. */
object Drawables {
    const val toolbarIcon: Int = R.drawable.ic_navigation_transfer
}
