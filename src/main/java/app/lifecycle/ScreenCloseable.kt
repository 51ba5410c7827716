package app.lifecycle

import app.router.BaseView
import prilaren.PrilaRen

/**
 * Requires both PrilaRen and BaseView, so implementers must be routable views.
 */
interface ScreenCloseable: PrilaRen, BaseView {

    fun closeScreen()
}
