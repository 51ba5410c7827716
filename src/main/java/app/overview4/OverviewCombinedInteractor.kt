/*
 * Interactor reached at the end of the overview flow, able to route onward to a transaction's
 * details node.
 */
package app.overview4

import app.factory.transactiondetails.OverviewView as TransactionDetailsNode
import io.reactivex.Maybe

interface OverviewCombinedInteractor : OverviewPluginRouterProvider {

    fun flowToTransactionDetails(transaction: EnrichedTransaction): Maybe<TransactionDetailsNode>

}
