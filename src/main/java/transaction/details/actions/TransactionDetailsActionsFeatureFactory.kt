package transaction.details.actions

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

/**
 * The rewritten transaction details' actions plug-in (new payment, payment request) for their
 * list: on whenever the rewritten details are, below the info rows.
 */
object TransactionDetailsActionsFeatureFactory {

    @JvmStatic
    fun create(builder: TransactionDetailsActionsBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_overview_transaction_details_rewrite"
        override val routerClass: KClass<*> = PaymentFlowRouter::class
        override val state: Int = 400
        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { builder.setListener(it).build() }
    }
}
