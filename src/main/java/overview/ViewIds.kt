package overview

/** The overview's view ids under the name that the internet-bank preferences' row reads. */
object ViewIds {
    const val preference_view: Int = R.id.preference_view
}
