/*
 * Router for the tap payment screen that also implements WalletEvents; it only passes the
 * interactor, view manager and view details on to Router.
 */
package app.wallet.tap

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.wallet2.WalletEvents

class WalletPaymentTapNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), WalletEvents
