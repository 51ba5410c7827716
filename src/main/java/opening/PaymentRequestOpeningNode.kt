/*
 * Router for the payment request opening screen that adds no members of its own beyond acting as a
 * PaymentFlowListener.
 */
package opening

import app.architect.Router
import app.transfer.payment.PaymentFlowListener
import app.router.RouterInteractor
import app.common.ViewDetails
import app.common.ViewManager

class PaymentRequestOpeningNode(interactor: RouterInteractor<*>,
                                viewDetails: ViewDetails,
                                viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PaymentFlowListener
