package resources

/**
 * Theme attributes the app reads its colours from.
 */
object ThemeAttributes {
    val toolbarColor: Int = androidx.appcompat.R.attr.colorPrimary
}
