/*
 * Receives the outcome of an authentication attempt, success or cancel, and exposes the device's
 * root-check state.
 */
package app.auth2

interface AuthenticationCallback {
    val rootState: RootDetectionResult

    fun onSuccess()

    fun onCanceled()
}
