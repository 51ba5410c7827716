/*
 * Declares a content factory for AccountNode whose builder must be given a
 * ListPluginViewStateStore before build() returns the screen.
 */
package app.transactiondetails2

import app.factories.wire.AccountNode
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface TransactionDetailsScreen : PluginContentFactory<AccountNode> {
    interface Builder {
        fun withViewStateStore(viewStateStore: ListPluginViewStateStore): Builder
        fun build(): TransactionDetailsScreen
    }
}
