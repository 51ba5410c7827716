package overview

/**
 * The overview's icons under the names that its files read.
 */
object IconResources {
    const val ic_overview: Int = R.drawable.ic_overview
    const val ic_copy: Int = R.drawable.ic_copy
    const val ic_share: Int = R.drawable.ic_share
}
