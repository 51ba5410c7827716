/*
 * Collects the detailed-mode flag and the listener through chained setters, then build passes both
 * to the transfer feature builder and returns what it builds. Both setters must be called before
 * build; otherwise build throws IllegalArgumentException naming whichever value is still null.
 */
package app.di2

import app.feature.transfer.TransferFeature
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class TransferOwnAccountsNodeBuilder(
        private val componentBuilder: TransferFeature.Builder
) {

    /**
     * Null means the flag has not been set yet. Since false is a valid value, a nullable Boolean
     * is what tells the two cases apart.
     */
    private var detailedMode: Boolean? = null
    private var listener: ListPluginViewStateStore? = null

    fun setDetailedMode(detailedMode: Boolean) = also {
        this.detailedMode = detailedMode
    }

    fun setListener(listener: ListPluginViewStateStore) = also {
        this.listener = listener
    }

    fun build(): PluginContentFactory<*> {
        return componentBuilder
                .setSingleAccount(detailedMode ?: throw IllegalArgumentException("Cannot build transfer own accounts node without knowing whether to show it in detailed mode or not"))
                .setListener(listener ?: throw IllegalArgumentException("Cannot build transfer own accounts node without a listener"))
                .build()
    }

}
