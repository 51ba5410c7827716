/*
 * Holds the token control screen state: loading and full-refresh flags, list items paired with an
 * optional DiffUtil result, and separate query and modification errors. The defaults give the
 * first state: loading, refresh enabled, no items and no errors.
 */
package app.factories.feature

import androidx.recyclerview.widget.DiffUtil
import app.loader.ListItem
import functional.util.Either

data class TokenControlViewState(
    val isLoading: Boolean = true,
    val isFullRefreshEnabled: Boolean = true,
    val items: Pair<List<ListItem>, DiffUtil.DiffResult?>? = null,
    val queryError: Either<Throwable, List<String>>? = null,
    val tokenModificationError: Either<Throwable, List<String>>? = null
) {

    /**
     * False when items is null or its list is empty.
     */
    val hasItems: Boolean
        get() = items?.first?.isNotEmpty() == true

    /** isLoading under the name that the view reads it by. */
    val loading: Boolean
        get() = isLoading

    /**
     * Has one variant per state field, plus a modification-in-progress case and an empty case.
     */
    sealed class Status2 {
        object TokenModificationInProgressStatus : Status2()
        class LoadingStatus(val isLoading: Boolean) : Status2()
        class FullRefreshStatus(val isEnabled: Boolean) : Status2()
        class ItemsStatus(val items2: Pair<List<ListItem>, DiffUtil.DiffResult?>) : Status2()
        class QueryErrorStatus(val error: Either<Throwable, List<String>>) : Status2()
        class TokenModificationErrorStatus(val error: Either<Throwable, List<String>>) : Status2()
        object EmptyStatus : Status2()
    }
}
