/*
 * A predicate that PaymentInteractor passes to removeChildrenIf to choose which payment flow
 * children to remove.
 */
package app.transfer2

import app.architect.Router
import app.factory.transfer.TransferFlowScreen
import app.payment.request.PaymentRequestScreen
import app.transfer.payment.PaymentFlowListener
import payment.PaymentFormView
import transfer.search.TransferEventListener

/**
 * Matches the payment flow children that should be removed, sparing [parent] itself.
 */
internal class PaymentStateFilter(
    private val parent: Router?
) : (Router) -> Boolean {

    override fun invoke(child: Router): Boolean {
        return isRelevantChild(child)
    }

    private fun isRelevantChild(child: Router): Boolean {
        // Only form views are compared against parent. With parent null, any form matches, and the
        // other four types always match even when one of them is parent. For example,
        // PaymentStateFilter(x) keeps form x but still matches a PaymentRequestScreen.
        return (child is PaymentFormView && child != parent)
                || child is TransferEventListener
                || child is TransferFlowScreen
                || child is PaymentRequestScreen
                || child is PaymentFlowListener
    }
}
