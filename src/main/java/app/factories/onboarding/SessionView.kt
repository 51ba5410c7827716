/*
 * Callbacks for refreshing a view and for the start of a session.
 */
package app.factories.onboarding

interface SessionView {
    fun refresh()
    fun onSessionStarted()
}
