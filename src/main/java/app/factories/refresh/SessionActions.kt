/*
 * Extends BaseView with a single session-expired display.
 */
package app.factories.refresh

import app.router.BaseView

interface SessionActions : BaseView {
    fun showSessionExpired()
}
