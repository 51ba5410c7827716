/*
 * Base view that can display an error for scoped sessions.
 */
package velnonix

import app.router.BaseView

interface ScopedSessionView : BaseView {
    fun showScopedSessionError()
}
