package overview

/**
 * The overview's images under the names that its screens read.
 */
object DrawableResources {
    const val v: Int = R.drawable.img_not_auth_overview
}
