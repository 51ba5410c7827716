/*
 * Creates the transaction details info content factory from a ListPluginViewStateStore.
 * withListener must come first and returns the builder so calls chain.
 */
package app.factories.wire

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.transactiondetails2.TransactionDetailsScreen

class TransactionDetailsInfoBuilder internal constructor(
    private val componentBuilder: TransactionDetailsScreen.Builder
) {

    private var listener: ListPluginViewStateStore? = null

    fun build(): PluginContentFactory<*> {
        // Fails with IllegalArgumentException when no store was set. The store stays set, so later
        // build calls reuse it.
        val listener = listener ?: throw IllegalArgumentException("Cannot build transaction details info node without a listener")
        return componentBuilder.withViewStateStore(listener).build()
    }

    fun withListener(listener: ListPluginViewStateStore): TransactionDetailsInfoBuilder {
        this.listener = listener
        return this
    }
}
