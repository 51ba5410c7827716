package app.transactiondetails

import app.architect.Router
import app.factory.transactiondetails.OverviewListener
import com.belleto.mobile.business.overview.Transaction
import functional.util.Either
import state.StateHolder

/**
 * The transaction details screen's component, which TransactionDetailsBuilder builds for a
 * transaction (by its id, or the transaction itself) and the listener that hears of it.
 */
interface TransactionDetailsComponent : StateHolder<Router> {

    interface Builder {
        fun transactionData(transactionData: Either<String, Transaction>): Builder

        fun listener(listener: OverviewListener): Builder

        fun build(): TransactionDetailsComponent
    }
}
