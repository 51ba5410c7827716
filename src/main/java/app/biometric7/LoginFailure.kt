/*
 * Failure kinds a view can show: unknown, a remote message, or root detection.
 */
package app.biometric7

import app.device3.RootDetection

sealed class LoginFailure {
    object Unknown : LoginFailure()
    data class Remote(val remoteMessage: String) : LoginFailure()
    data class Rooted(val reason: RootDetection) : LoginFailure()
}
