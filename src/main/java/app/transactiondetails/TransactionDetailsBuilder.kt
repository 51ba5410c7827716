/*
 * Collects a transaction (or only its id) and a listener, then builds the details component and
 * returns its router. Both values must be set before getRouter is called.
 */
package app.transactiondetails

import app.architect.Router
import app.architect.RouterProvider
import app.factory.transactiondetails.OverviewListener
import com.belleto.mobile.business.overview.Transaction
import functional.util.Either
import functional.util.left
import functional.util.right

class TransactionDetailsBuilder(
        private val componentBuilder: TransactionDetailsComponent.Builder
) : RouterProvider {

    /**
     * Left holds a transaction id and right holds a full transaction. A later setter call replaces
     * the earlier value, so the last call wins.
     */
    private var transactionData: Either<String, Transaction>? = null
    private var listener: OverviewListener? = null

    override fun getRouter(): Router {
        // Transaction data is checked before the listener, so when both are missing this is the
        // message that is thrown.
        val transactionData = transactionData ?: throw IllegalArgumentException("Cannot display transaction details without transaction data")
        return componentBuilder
            .transactionData(transactionData)
            .listener(listener ?: throw IllegalArgumentException("Cannot display transaction details without listener"))
            .build()
            .router
    }

    fun setListener(listener: OverviewListener) = apply {
        this.listener = listener
    }

    fun setTransaction(transaction: Transaction) = apply {
        this.transactionData = right(transaction)
    }

    fun setTransactionId(transactionId: String) = apply {
        this.transactionData = left(transactionId)
    }
}
