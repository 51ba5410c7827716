/*
 * Describes the own-accounts transfer plugin with a fixed key, router, recipient type and title.
 * Its node factory builds content from the shared builder for each listener it is given.
 */
package app.feature.transfer

import app.di.transfer.PaymentNavigator
import app.di2.TransferOwnAccountsNodeBuilder
import app.factories.runtime.TransferDetailedPlugin
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.transfer2.TransferResources
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType

internal class TransferMyAccountsFeature(
    private val builder: TransferOwnAccountsNodeBuilder,
    private val singleAccount: Boolean
) : TransferDetailedPlugin {

    override val key: String = "feature_transfer_myaccounts"
    override val state: Int = 200
    override val viewTypes: TransferRecipientType = TransferRecipientType.OWN_ACCOUNTS
    override val routerClass = PaymentNavigator::class
    override val pluginIndex: Int = TransferResources.TITLE

    /**
     * singleAccount goes to setDetailedMode, so an instance made with true (the single-account
     * variant) builds in detailed mode and one made with false builds without it.
     */
    override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { listener ->
            builder
                .setDetailedMode(singleAccount)
                .setListener(listener)
                .build()
        }
}
