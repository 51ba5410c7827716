/*
 * View contract that also routes and reports when its screen closes.
 */
package app.screens

import app.router.BaseView
import prilaren.Router

interface ScreenCallbacks : BaseView, Router {
    fun onScreenClosed()
}
