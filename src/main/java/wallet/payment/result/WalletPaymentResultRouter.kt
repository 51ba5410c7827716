/*
 * Passes the interactor, view manager and view details to Router, adds no members of its own, and
 * is also typed as PaymentResultScope.
 */
package wallet.payment.result

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import app.payment.result.PaymentResultScope

internal class WalletPaymentResultRouter(
		interactor: RouterInteractor<*>,
		viewDetails: ViewDetails,
		viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PaymentResultScope
