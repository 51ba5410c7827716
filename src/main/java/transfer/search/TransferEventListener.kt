/*
 * View told to show or hide an event for a given root Router.
 */
package transfer.search

import app.architect.Router
import app.router.BaseView

interface TransferEventListener : BaseView {
    fun showEvent(root: Router)
    fun hideEvent(root: Router)
}
