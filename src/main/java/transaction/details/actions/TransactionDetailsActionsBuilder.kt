/*
 * Collects the PaymentViewState listener and hands it to the component builder. setListener must
 * be called before build, because build throws IllegalArgumentException when no listener is set.
 */
package transaction.details.actions

import app.listplugin.PaymentViewState
import app.listplugin.PluginContentFactory
import component.TransactionDetailsActionsComponent

class TransactionDetailsActionsBuilder(
    private val componentBuilder: TransactionDetailsActionsComponent.Builder
) {
    private var listener: PaymentViewState? = null

    /**
     * Returns this so the call can be chained straight into build.
     */
    fun setListener(listener: PaymentViewState): TransactionDetailsActionsBuilder {
        this.listener = listener
        return this
    }

    fun build(): PluginContentFactory<*> = componentBuilder
        .listener(
            listener ?: throw IllegalArgumentException("Cannot build transaction details actions node without a listener")
        )
        .build()
}
