/*
 * Declares a single callback for being told that a session has expired.
 */
package app.factory.customerselection

interface SessionExpiryListener {

    fun onSessionExpired()
}
