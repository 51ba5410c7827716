package overview

/**
 * The overview's colours under the names that its screens read.
 */
object ColorResources {
    const val a: Int = R.color.not_auth_overview_background
}
