/*
 * Holds the immutable search screen state, which the presenter's reducer builds from partial
 * updates that each change one field.
 */
package app.overview.search2

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff

data class OverviewSearchViewState(
    val loading: Boolean = false,
    val hasMoreToLoad: Boolean = false,
    val overridingInput: String? = null,
    val pluginStates: Diff<ListPluginItemViewState>? = null,
    val message: ListPluginMessage? = null
) {
    /**
     * Only the overriding-input and message partials accept null, and the reducer uses that null
     * to clear their fields.
     */
    sealed class PartialState {
        class LoadingPartial(val loading: Boolean) : PartialState()
        class HasMoreToLoadPartial(val hasMoreToLoad: Boolean) : PartialState()
        class OverridingInputPartial(val overridingInput: String?) : PartialState()
        /**
         * This field is non-null, so the state's pluginStates stays null only until the first
         * plugin states arrive.
         */
        class PluginStatesPartial(val pluginStates: Diff<ListPluginItemViewState>) : PartialState()
        class MessagePartial(val message: ListPluginMessage?) : PartialState()
    }
}
