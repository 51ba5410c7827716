/*
 * One callback, onRefresh, that a chat alert view must implement.
 */
package app.assistant

interface ChatAlertView {
    fun onRefresh()
}
