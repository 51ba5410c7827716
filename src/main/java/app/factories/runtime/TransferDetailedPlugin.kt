/*
 * Plugin metadata that also carries a recipient type and an integer index.
 */
package app.factories.runtime

import app.listplugin.PluginMetadata
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType

interface TransferDetailedPlugin : PluginMetadata {

    val viewTypes: TransferRecipientType

    val pluginIndex: Int
}
