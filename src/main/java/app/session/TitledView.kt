package app.session

/**
 * Titles are non-null Strings; clearTitle removes one instead of passing null.
 */
interface TitledView {
    fun getTitle():String
    fun setTitle(title: String)
    fun clearTitle()
}
