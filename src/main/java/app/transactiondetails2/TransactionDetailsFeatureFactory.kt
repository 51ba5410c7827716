/*
 * Turns a TransactionDetailsInfoBuilder into PluginMetadata with a fixed key, SessionScreen as
 * router class and a state value of 200.
 */
package app.transactiondetails2

import app.factories.wire.TransactionDetailsInfoBuilder
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.session3.SessionScreen
import kotlin.reflect.KClass

object TransactionDetailsFeatureFactory {

    @JvmStatic
    fun create(
        builder: TransactionDetailsInfoBuilder
    ): PluginMetadata {
        return object : PluginMetadata {
            override val key: String = "feature_transaction_details_info"
            override val routerClass: KClass<*> = SessionScreen::class
            override val state: Int = 200
            /**
             * Because this is a getter, each read returns a new lambda. Each call of that lambda
             * sets the given view-state store as the builder's listener and then calls build().
             */
            override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { builder.withListener(it).build() }
        }
    }
}
