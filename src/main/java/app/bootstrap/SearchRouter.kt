/*
 * A Router that also takes transfer events and adjusts its children. showEvent detaches the given
 * router through removeChildNow, and hideEvent attaches it through attachChildNow.
 */
package app.bootstrap

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import transfer.search.TransferEventListener

class SearchRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
):
    Router(
        interactor,
        viewManager,
        viewDetails
    ),
    TransferEventListener {

    override fun showEvent(router: Router) {
        removeChildNow(router)
    }

    override fun hideEvent(router: Router) {
        attachChildNow(router)
    }
}
