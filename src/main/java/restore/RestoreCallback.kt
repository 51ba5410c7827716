/*
 * Callback notified when a restore starts and when it finishes, with an untyped result.
 */
package restore

interface RestoreCallback {

    fun onRestoreStarted()
    fun onRestoreFinished(result: Any)
}
