package overview

/** The overview's view ids under the name that the saving methods' title row reads. */
object IdResources {
    const val title: Int = R.id.title
}
