/*
 * View contract for showing a message text and handling a retry.
 */
package app.bririnia

interface MessageView {

    fun showMessage(message: String)
    fun onRetry()
}
