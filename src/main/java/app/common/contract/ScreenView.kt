/*
 * View contract that is also a Router, adding a screen refresh hook.
 */
package app.common.contract

import app.router.BaseView
import prilaren.Router

interface ScreenView : BaseView, Router {

    fun refreshScreen()
}
