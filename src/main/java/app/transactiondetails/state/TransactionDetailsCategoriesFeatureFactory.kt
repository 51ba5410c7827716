package app.transactiondetails.state

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

/**
 * The rewritten transaction details' categories plug-in (the transaction's PFM category or its
 * split) for their list, under the PFM feature, between the info rows and the actions.
 */
object TransactionDetailsCategoriesFeatureFactory {

    @JvmStatic
    fun create(builder: CategoriesNodeBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_pfm"
        override val routerClass: KClass<*> = CategoriesRouter::class
        override val state: Int = 300
        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { builder.setListener(it).build() }
    }
}
