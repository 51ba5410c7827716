package overview

/**
 * The overview's view ids under the names that its screens and transitions read.
 */
object OverviewIds {
    /** The detailed overview's layout, the container that its node inflates. */
    const val container: Int = R.layout.overview_detailed
    const val DETAILS_BUTTON: Int = R.id.DETAILS_BUTTON
    const val NEW_TRANSFER: Int = R.id.NEW_TRANSFER
    const val overlayContainer: Int = R.id.overlayContainer
    const val overlayView: Int = R.id.overlayView
    const val REQUEST_MONEY: Int = R.id.REQUEST_MONEY
    const val retryButton: Int = R.id.retryButton
    const val retryTitle: Int = R.id.retryTitle
    const val TARGET_ID: Int = R.id.TARGET_ID
}
