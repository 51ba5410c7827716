package app.feature.transfer

import app.factories.runtime.TransferDetailedPlugin
import app.factory.session.TransferPredefinedNodeBuilder
import app.factory.session.TransferPredefinedRouter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import lv.belleto.mobile.R

/**
 * The transfer screen's predefined payments (the customer's payment templates at the bank): a
 * preview card of at most three on the transfer screen, one row each in the detailed list. No
 * setting of its own turns it off: it shows wherever the transfer item does.
 */
internal class TransferPredefinedFeature(
    private val builder: TransferPredefinedNodeBuilder,
    private val detailedMode: Boolean
) : TransferDetailedPlugin {

    override val key: String = "feature_transfer"

    /** After the own accounts (200). */
    override val state: Int = 300

    override val viewTypes: TransferRecipientType = TransferRecipientType.PREDEFINED

    override val routerClass = TransferPredefinedRouter::class

    override val pluginIndex: Int = R.string.transfer_predefined_title

    override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { listener ->
            builder
                .setDetailedMode(detailedMode)
                .setListener(listener)
                .build()
        }
}
