package app.factories.feature

import androidx.recyclerview.widget.DiffUtil
import app.loader.ListItem
import functional.util.Either

/**
 * Defaults describe the initial screen: loading, full refresh allowed, no items and no errors.
 */
data class TokenControlViewState(
    val loading: Boolean = true,
    val fullRefreshEnabled: Boolean = true,
    val items: Pair<List<ListItem>, DiffUtil.DiffResult>? = null,
    val queryError: Either<Throwable, List<String>>? = null,
    val tokenModificationError: Either<Throwable, List<String>>? = null
) {

    /**
     * False both before the first list arrives and when it arrives empty.
     */
    val hasItems: Boolean
        get() = items?.first?.isNotEmpty() == true

    sealed class Status {
        object IdleStatus : Status()
        class LoadingStatus(val loading: Boolean) : Status()
        class FullRefreshStatus(val enabled: Boolean) : Status()
        class ItemsStatus(val items: Pair<List<ListItem>, DiffUtil.DiffResult>) : Status()
        class QueryErrorStatus(val error: Either<Throwable, List<String>>) : Status()
        class TokenModificationErrorStatus(val error: Either<Throwable, List<String>>) : Status()
        object EmptyStatus : Status()
    }
}
