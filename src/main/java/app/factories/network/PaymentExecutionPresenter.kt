package app.factories.network

import android.app.Application
import app.architect.BaseRouter
import app.common.ViewDetails
import app.common.ViewManager
import app.di.payments.PaymentExecutionListener
import transfer.search.PaymentRouter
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
     * Drops any payment router left attached from an earlier start, so the next executePayment
     * call can attach a fresh one.
     */
    override fun onStart() {
        removeChildren { it is PaymentRouter }
    }

    /**
     * Ignored while a payment router is already attached, even when the uuid or input differ from
     * the attached one.
     */
    override fun executePayment(paymentExecutionUuid: String, input: PaymentInput) {
        withInspectingChildren {
            val connectedPaymentRouterExists = any { it is PaymentRouter }
            if (connectedPaymentRouterExists.not()) {
                // The input's languageCode is always replaced with the app's language_code string
                // resource.
                val router = paymentExecutionBuilder
                    .setPaymentExecutionUuid(paymentExecutionUuid)
                    .setPaymentInput(
                        paymentInput = input.copy(
                            languageCode = context.getString(R.string.language_code)
                        )
                    )
                    .setPaymentExecutionListener(paymentExecutionListener)
                    .getRouter()
                attachChild(router)
            }
        }
    }
}
