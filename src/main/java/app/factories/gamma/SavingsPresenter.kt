/*
 * Hosts the savings intro screen as a child of this router. showPayments builds a savings router
 * through the intro builder, with the savings listener set, and attaches it. showEmptyPayments
 * detaches any SavingsRouter children.
 */
package app.factories.gamma

import app.architect.Router
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.jumpnode.JumpNodeEvents
import app.root.RootInteractor
import app.router.RouterInteractor
import app.savings.SavingsOpener
import app.savings.SavingsResult
import app.savings.SavingsRouter
import app.savings.intro.SavingsIntroNodeBuilder
import payments.PaymentsView

class SavingsPresenter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val savingsBuilder: SavingsIntroNodeBuilder,
    private val savingsListener: SavingsOpener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager,
) : Router(interactor, viewManager), PaymentsView, JumpNodeEvents {
    override fun showPayments() {
        getPaymentItem()
    }

    override fun getNotifier(): FlowExecutionSource<RootInteractor> {
        return flowManager
    }

    override fun showEmptyPayments() {
        removeChildrenIfNow { it is SavingsRouter }
    }

    override fun getPaymentItem(): SavingsResult {
        val router = savingsBuilder.setListener(savingsListener).getRouter()
        // The attached router is cast to SavingsResult, so a router of any other type fails with
        // ClassCastException.
        return attachOnlyChildAndGet(router) as SavingsResult
    }
}
