/*
 * A router node that also acts as the payment confirmation view. When asked to show the
 * confirmation, it draws nothing itself and runs the DefaultFlowTransformer through the injected
 * flow execution source.
 */
package telroNia

import app.architect.Router
import app.biometric9.DefaultFlowTransformer
import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.router.RouterInteractor
import app.wallet.promotion.PaymentConfirmationView

class BioWalletUpdatePromotionNode(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(
    interactor,
    viewManager,
    viewDetails
), PaymentConfirmationView {

    override fun showPaymentConfirmation() {
        flowManager.execute(DefaultFlowTransformer)
    }
}
