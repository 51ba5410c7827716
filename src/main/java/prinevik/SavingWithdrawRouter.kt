/*
 * Router for the saving-withdraw screen that also implements ExchangeView and adds no members of
 * its own.
 */
package prinevik

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.exchange.ExchangeView
import app.router.RouterInteractor

class SavingWithdrawRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ExchangeView
