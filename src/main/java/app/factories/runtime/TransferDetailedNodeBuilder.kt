/*
 * Collects a recipient type and a dismiss listener through chained setters, then feeds both into
 * the dependency component builder and returns the router of the built component. Both setters
 * must be called before getRouter, which throws IllegalStateException through error() for
 * whichever value is missing.
 */
package app.factories.runtime

import app.architect.Router
import app.architect.RouterProvider
import app.factory.transfer.TransferFlowDismissListener
import app.modules.TransferDetailedComponent
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType

class TransferDetailedNodeBuilder(
    private val componentBuilder: TransferDetailedComponent.Builder
) : RouterProvider {

    private var selectedPluginType: TransferRecipientType? = null
    private var listener: TransferFlowDismissListener? = null

    fun setSelectedPluginType(
        selectedPluginType: TransferRecipientType
    ): TransferDetailedNodeBuilder = this.apply { this.selectedPluginType = selectedPluginType }

    fun setListener(
        listener: TransferFlowDismissListener
    ): TransferDetailedNodeBuilder = this.apply { this.listener = listener }

    override fun getRouter(): Router
        {
            val pluginType = this.selectedPluginType ?: error("Cannot build transfer detailed node without a selected plugin type")
            // The plugin type is checked and handed to the component builder before the listener
            // is checked, so a missing listener fails only after the builder already holds the
            // type.
            val interactorComponent = componentBuilder.selectedPluginType(pluginType)
            val listener = this.listener ?: error("Cannot build transfer detailed node without a listener")
            val component = interactorComponent.listener(listener).build()
            return component.router
        }
}
