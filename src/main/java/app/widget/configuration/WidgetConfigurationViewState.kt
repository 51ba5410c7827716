/*
 * Immutable state drawn by WidgetConfigurationScreen.accept. The defaults give an idle screen with
 * no error, no items and completion disabled.
 */
package app.widget.configuration

import androidx.recyclerview.widget.DiffUtil
import functional.util.Either

data class WidgetConfigurationViewState(
    val accountsQueryError: Either<Throwable, List<String>>? = null,
    val accountsQueryLoading: Boolean = false,
    val completionEnabled : Boolean = false,
    val listItems: Pair<List<WidgetConfigurationItem>, DiffUtil.DiffResult?> = emptyList<WidgetConfigurationItem>() to null,
    val initialSelectedAccounts: Set<String>? = null
) {
    /**
     * Each update subclass carries a new value for one part of the state. Error and item types
     * match the state's own fields.
     */
    sealed class ViewStateUpdate {
        class ErrorChanged(val error: Either<Throwable, List<String>>) : ViewStateUpdate()

        class LoadingChanged(val loading: Boolean) : ViewStateUpdate()

        class CompletionChanged(val completionEnabled: Boolean) : ViewStateUpdate()

        class AccountsChanged(val accounts: Set<String>) : ViewStateUpdate()

        class ItemsChanged(
            val listItems: Pair<List<WidgetConfigurationItem>, DiffUtil.DiffResult?>
        ) : ViewStateUpdate()
    }
}
