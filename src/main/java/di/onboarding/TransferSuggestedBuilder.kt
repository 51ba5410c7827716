package di.onboarding

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import suggested.TransferSuggestedComponent

/**
 * Builds the transfer suggested content node
 */
class TransferSuggestedBuilder internal constructor(private val componentBuilder: TransferSuggestedComponent.Builder) {

    /**
     * Both fields stay null until their setters run. build throws IllegalArgumentException if
     * either is unset, and checks detailedMode first.
     */
    private var detailedMode: kotlin.Boolean? = null
    private var listener: ListPluginViewStateStore? = null

    // Build content node
    fun build(): PluginContentFactory<*> {
        // Each setter returns this, so the usual call is
        // setDetailedMode(true).setListener(store).build().
        return componentBuilder
            .detailedMode(
                detailedMode ?: throw IllegalArgumentException(
                    "Cannot build transfer suggested node without knowing whether to show it in detailed mode or not"
                )
            )
            .listener(
                listener ?: throw IllegalArgumentException("Cannot build transfer suggested node without a listener")
            )
            .build()
    }

    /**
     * Flag to determine whether or not to show payments in detailed mode.
     *
     * @param detailedMode If true will show all suggested payments in details, otherwise a compact preview
     */
    fun setDetailedMode(detailedMode: kotlin.Boolean): TransferSuggestedBuilder {
        // false is a valid value here; only a flag that was never set makes build fail.
        this.detailedMode = detailedMode
        return this
    }

    /**
     * Sets the [ListPluginViewStateStore] of the transfer suggested content. Must be set before [build] is called.
     */
    fun setListener(listener: ListPluginViewStateStore): TransferSuggestedBuilder {
        this.listener = listener
        return this
    }
}
