/*
 * Immutable snapshot of everything the detailed overview renders, with defaults describing an idle
 * screen that has no accounts and no message. Each ViewStateChange subclass carries a new value
 * for one field, except ResetChange, which carries none.
 */
package accounts.overview

import app.listplugin.ListPluginItemViewState
import app.listplugin.ListPluginMessage
import app.loading.Diff
import functional.util.Absent
import functional.util.Optional

data class OverviewDetailedViewState(
    val loading: Boolean = false,
    val hasMoreToLoad: Boolean = false,
    val initialSelectedAccountId: Optional<String> = Absent,
    val selectedAccount: AccountOverview? = null,
    val accounts: List<AccountOverview> = emptyList(),
    val pluginStates: Diff<ListPluginItemViewState>? = null,
    val message: ListPluginMessage? = null
) {

    sealed class ViewStateChange {
        class LoadingChange(val isLoading: Boolean) : ViewStateChange()
        object ResetChange : ViewStateChange()
        class SelectAccountChange(val selectedAccount: AccountOverview) : ViewStateChange()
        class AccountsChange(val accounts: List<AccountOverview>) : ViewStateChange()
        class PluginStatesChange(val pluginStates: Diff<ListPluginItemViewState>) : ViewStateChange()
        class HasMoreChange(val isHasMoreToLoad: Boolean) : ViewStateChange()
        /**
         * The message is nullable so that a change can clear it, and render then dismisses the
         * snackbar.
         */
        class MessageChange(val message: ListPluginMessage?) : ViewStateChange()
    }
}
