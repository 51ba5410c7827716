/*
 * Declares a view-typed session manager that clears, refreshes, invalidates and schedules expiry
 * of the session, reports router changes and takes an optional authenticator.
 */
package factory.session

import app.architect.Router
import app.factories.authentication.AuthenticationStatusLabel
import app.router.BaseView

interface SessionManager : BaseView {
    fun clearState()
    fun observeChanges(block: (Router?) -> Unit)
    fun refresh()
    fun scheduleExpiry()
    fun invalidate()
    fun attachAuthenticator(authenticator: AuthenticationStatusLabel?)
}
