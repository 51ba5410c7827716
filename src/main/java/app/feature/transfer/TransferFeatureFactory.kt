package app.feature.transfer

import app.di2.TransferOwnAccountsNodeBuilder
import app.factory.session.TransferPredefinedNodeBuilder
import app.factories.runtime.TransferDetailedPlugin
import app.listplugin.PluginMetadata
import di.onboarding.TransferSuggestedBuilder

/**
 * Factory for transfer features.
 */
internal object TransferFeatureFactory {

    /** Creates TransferMyAccountsFeature with TransferOwnAccountsNodeBuilder. */
    @JvmStatic
    fun createTransferMyAccountsFeature(builder: TransferOwnAccountsNodeBuilder): TransferDetailedPlugin =
        TransferMyAccountsFeature(builder = builder, singleAccount = true)

    /** Creates TransferMyAccountsFeature with TransferOwnAccountsNodeBuilder, not limited to a single account. */
    @JvmStatic
    fun createTransferFeature(builder: TransferOwnAccountsNodeBuilder): PluginMetadata =
        TransferMyAccountsFeature(builder = builder, singleAccount = false)

    /** Creates the transfer screen's predefined payments' preview card. */
    @JvmStatic
    fun createPredefinedFeature(builder: TransferPredefinedNodeBuilder): PluginMetadata =
        TransferPredefinedFeature(builder = builder, detailedMode = false)

    /** Creates the transfer screen's suggested payments' preview card. */
    @JvmStatic
    fun createSuggestedFeature(builder: TransferSuggestedBuilder): PluginMetadata =
        TransferSuggestedFeature(builder = builder, detailedMode = false)

    /** The transfer details' plug-ins: each of the cards above with all its rows, by recipient type. */
    @JvmStatic
    fun createDetailedPlugins(
        ownAccounts: TransferOwnAccountsNodeBuilder,
        suggested: TransferSuggestedBuilder,
        predefined: TransferPredefinedNodeBuilder
    ): Set<TransferDetailedPlugin> = setOf(
        createTransferMyAccountsFeature(ownAccounts),
        TransferSuggestedFeature(builder = suggested, detailedMode = true),
        TransferPredefinedFeature(builder = predefined, detailedMode = true)
    )
}
