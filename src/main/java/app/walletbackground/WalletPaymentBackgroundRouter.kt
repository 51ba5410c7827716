package app.walletbackground

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor

/**
 * The router of the wallet payment background node, which the session root attaches once: it has
 * no view; its interactor runs the wallet's background flows and is the node (the payment result
 * source) that the root hands on.
 */
class WalletPaymentBackgroundRouter(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager)
