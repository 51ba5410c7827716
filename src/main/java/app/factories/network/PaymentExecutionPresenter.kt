/*
 * Router that starts a payment by attaching a child router built by PaymentExecutionNodeBuilder
 * from a uuid, the input and the result listener. onStart removes any attached PaymentRouter
 * children, and executePayment adds a new one only when none is attached, so it never places a
 * second one beside an existing one.
 */
package app.factories.network

import android.app.Application
import app.architect.Router as BaseRouter
import app.common.ViewDetails
import app.common.ViewManager
import app.di.payments.PaymentResultListener as PaymentExecutionListener
import app.paymentexecution.PaymentConfirmationPresenter as PaymentRouter
import app.execution.PaymentExecutionView
import app.payment.PaymentView
import app.paymentexecution.PaymentExecutionNodeBuilder
import app.router.RouterInteractor
import app.transfer.R
import com.belleto.mobile.business.transfer.payment.PaymentInput

class PaymentExecutionPresenter(
    private val context: Application,
    private val paymentExecutionBuilder: PaymentExecutionNodeBuilder,
    private val paymentExecutionListener: PaymentExecutionListener,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : BaseRouter(
        interactor, viewManager, viewDetails
    ),
    PaymentExecutionView,
    PaymentView {

    /**
     * Drops leftover payment routers, so each start begins with none attached.
     */
    override fun onStart() {
        removeChildrenIf { it is PaymentRouter }
    }

    override fun executePayment(paymentExecutionUuid: String, input: PaymentInput) {
        withInspectingChildren {
            // A call made while a payment router is attached is ignored, so that call's uuid and
            // input are dropped.
            val connectedPaymentRouterExists = any { it is PaymentRouter }
            if (connectedPaymentRouterExists.not()) {
                // The input goes on as given: PaymentInput holds no language code, and the payment
                // requests send none.
                val router = paymentExecutionBuilder
                    .setPaymentExecutionUuid(paymentExecutionUuid)
                    .setInput(input = input)
                    .setListener(paymentExecutionListener)
                    .getRouter()
                attachChild(router)
            }
        }
    }
}
