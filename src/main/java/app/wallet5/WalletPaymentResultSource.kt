/*
 * Flow node that turns an Either of String or transaction event into a flow result that may be
 * empty.
 */
package app.wallet5

import app.flow2.FlowNode
import functional.util.Either
import io.reactivex.Maybe

interface WalletPaymentResultSource : FlowNode {

    fun resultFor(
        transactionEvent: Either<String, WalletPaymentTransactionEvent>
    ): Maybe<WalletPaymentFlowResult>
}
