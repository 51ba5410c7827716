/*
 * Presenter contract that receives each transaction result, either error text or an event, and
 * exposes the selected card id.
 */
package app.wallet5

import app.flow2.FlowNode
import functional.util.Either

interface PaymentPresenter : WalletPaymentFlowResult {
    fun handleTransactionResult(result: Either<String, WalletPaymentTransactionEvent>)

    val selectedCardId: String
}
