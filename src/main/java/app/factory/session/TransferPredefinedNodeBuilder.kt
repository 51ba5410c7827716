/*
 * Collects the detailed-mode flag and the view-state store, then passes both to the component
 * builder to create the plugin content factory. The setters return the builder for chaining, and
 * build must come after both are set.
 */
package app.factory.session

import app.component.TransferPredefinedComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class TransferPredefinedNodeBuilder(
    @JvmField val componentBuilder: TransferPredefinedComponent.Builder
) {

    @JvmField
    var detailedMode: Boolean? = null

    @JvmField
    var listener: ListPluginViewStateStore? = null

    fun setDetailedMode(detailedMode: Boolean): TransferPredefinedNodeBuilder {
        this.detailedMode = detailedMode
        return this
    }

    fun setListener(listener: ListPluginViewStateStore): TransferPredefinedNodeBuilder {
        this.listener = listener
        return this
    }

    /**
     * If either value is still null, requireNotNull throws IllegalArgumentException with the given
     * message before the component is built.
     */
    fun build(): PluginContentFactory<*> =
        componentBuilder
            .detailedMode(
                requireNotNull(
                    value = detailedMode,
                    lazyMessage = {
                        "Cannot build transfer predefined node without knowing whether to show it in detailed mode or not"
                    }
                )
            )
            .listener(
                requireNotNull(
                    value = listener,
                    lazyMessage = { "Cannot build transfer predefined node without a listener" }
                )
            )
            .build()
}
