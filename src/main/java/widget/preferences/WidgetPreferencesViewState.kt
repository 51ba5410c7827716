/*
 * Immutable widget preferences screen state, with sealed updates each carrying one value typed
 * like a state field.
 */
package widget.preferences

import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.widget.configuration.WidgetConfigurationItem
import functional.util.Either

/**
 * Defaults: no query result, not loading, an empty item list with no DiffResult, and no initial
 * selection.
 */
data class WidgetPreferencesViewState(
    val accountsQueryError: Either<Throwable, List<String>>? = null,
    val accountsQueryLoading: Boolean = false,
    val listItems: Pair<List<WidgetConfigurationItem>, DiffResult?> = Pair(listOf(), null),
    val initialSelectedAccounts: Set<String>? = null
) {
    /**
     * A when over these needs no else branch, since all four subclasses are nested here.
     */
    sealed class WidgetPreferencesUpdate {
        class AccountsQueryErrorUpdate(
            val error: Either<Throwable, List<String>>
        ) : WidgetPreferencesUpdate()

        class AccountsLoadingUpdate(
            val loading: Boolean
        ) : WidgetPreferencesUpdate()

        class SelectedAccountsUpdate(
            val accounts: Set<String>
        ) : WidgetPreferencesUpdate()

        class ListItemsUpdate(
            val listItems: Pair<List<WidgetConfigurationItem>, DiffResult?>
        ) : WidgetPreferencesUpdate()
    }
}
