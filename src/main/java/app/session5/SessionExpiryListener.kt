/*
 * A functional interface, so a lambda can receive session expiry notifications.
 */
package app.session5

fun interface SessionExpiryListener {
    fun onSessionExpired()
}
