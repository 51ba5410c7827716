/*
 * Collects a transaction id, a listener and a data module through chained setters, then builds the
 * transactions component from them and returns its router. All three setters must be called before
 * getRouter, or it throws IllegalArgumentException.
 */
package app.transaction.viewstate

import app.architect.Router
import app.architect.RouterProvider
import app.di.transactions2.BaseView as TransactionDetailsListener
import app.inject.bindings.TransactionRepositoryHolder
import app.inject.bindings.TransactionsFeature

class TransactionDetailsNodeBuilder(private val componentBuilder: TransactionsFeature.Builder) : RouterProvider {

    /**
     * These stay null until their setters run, and getRouter rejects any that are still null.
     */
    private var transactionId: String? = null
    private var listener: TransactionDetailsListener? = null
    private var dataModule: TransactionRepositoryHolder? = null

    fun setDataModule(dataModule: TransactionRepositoryHolder): TransactionDetailsNodeBuilder {
        this.dataModule = dataModule
        return this
    }

    fun setListener(listener: TransactionDetailsListener): TransactionDetailsNodeBuilder {
        this.listener = listener
        return this
    }

    fun setTransactionId(transactionId: String): TransactionDetailsNodeBuilder {
        this.transactionId = transactionId
        return this
    }

    override fun getRouter(): Router
        {
            // The id is checked first, so when several inputs are missing the error names the id.
            val transactionId = transactionId ?: throw IllegalArgumentException("Cannot display transaction details without transaction id")
            // The transaction id becomes the component's title, the listener is passed in as its
            // router and the data module as its repository.
            return componentBuilder.setTitle(transactionId)
                .setRouter(
                    listener ?: throw IllegalArgumentException("Cannot build transaction details node without a listener")
                )
                .setRepository(
                    dataModule ?: throw IllegalArgumentException("Cannot build transaction details node without a data module")
                )
                .build()
                .router
        }
}
