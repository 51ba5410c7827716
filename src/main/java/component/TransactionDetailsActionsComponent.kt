package component

import app.architect.Router
import app.listplugin.PaymentViewState
import app.listplugin.PluginContentFactory

/**
 * The transaction details actions plug-in's component (new payment, payment request), which
 * TransactionDetailsActionsBuilder builds with its listener; the plug-in's content is the
 * component itself.
 */
interface TransactionDetailsActionsComponent : PluginContentFactory<Router> {

    interface Builder {
        fun listener(listener: PaymentViewState): Builder

        fun build(): TransactionDetailsActionsComponent
    }
}
