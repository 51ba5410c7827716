/*
 * Router subclass that passes interactor, view manager and view details up to Router and
 * implements SplitAmountAction.
 */
package amount

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.pfm.split2.SplitAmountAction
import app.router.RouterInteractor

class SavingWithdrawNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), SplitAmountAction
