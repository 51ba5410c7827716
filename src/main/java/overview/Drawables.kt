package overview

/** The category chip's close icon under the name that it reads. */
object Drawables {
    const val closeIcon: Int = R.drawable.ic_close
}
