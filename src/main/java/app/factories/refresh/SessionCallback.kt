/*
 * Declares a single no-argument onSessionChanged callback.
 */
package app.factories.refresh

interface SessionCallback {
    fun onSessionChanged()
}
