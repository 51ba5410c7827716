package app.feature.transfer

import app.factories.runtime.TransferDetailedPlugin
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import di.onboarding.SuggestedPaymentsRouter
import di.onboarding.TransferSuggestedBuilder
import lv.belleto.mobile.R

/**
 * The transfer screen's suggested payments (the bank's suggestions from the customer's past
 * payments): a preview card of at most three on the transfer screen, one row each in the detailed
 * list. No setting of its own turns it off: it shows wherever the transfer item does.
 */
internal class TransferSuggestedFeature(
    private val builder: TransferSuggestedBuilder,
    private val detailedMode: Boolean
) : TransferDetailedPlugin {

    override val key: String = "feature_transfer"

    /** Between the own accounts (200) and the predefined payments (300). */
    override val state: Int = 250

    override val viewTypes: TransferRecipientType = TransferRecipientType.SUGGESTED

    override val routerClass = SuggestedPaymentsRouter::class

    override val pluginIndex: Int = R.string.suggested_payments_title

    override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
        get() = { listener ->
            builder
                .setDetailedMode(detailedMode)
                .setListener(listener)
                .build()
        }
}
