/*
 * Title contract in which clearing is a separate call from setting a string.
 */
package app.session

interface MessageView {
    fun setTitle(title: String)
    fun clearTitle()
}
