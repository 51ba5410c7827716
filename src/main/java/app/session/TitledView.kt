package app.session

/**
 * Titles are set as non-null Strings; clearTitle removes one instead of passing null, and getTitle
 * reads null while none is set.
 */
interface TitledView {
    fun getTitle(): String?
    fun setTitle(title: String)
    fun clearTitle()
}
