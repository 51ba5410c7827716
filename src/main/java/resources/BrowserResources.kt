package resources

/**
 * Animations of the in-app browser tab: opening, leaving the app, closing.
 */
object BrowserResources {
    val enterAnim: Int = android.R.anim.slide_in_left
    val exitAnim: Int = android.R.anim.slide_out_right
    val closeAnim: Int = android.R.anim.fade_out
}
