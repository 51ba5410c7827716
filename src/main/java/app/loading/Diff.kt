package app.loading

import androidx.recyclerview.widget.DiffUtil.DiffResult

/**
 * diffResult is null when there was no previous list to compare against.
 */
data class Diff<T>(
    val items: List<T> = emptyList(),
    val diffResult: DiffResult? = null
) {
    /** The items and the result under the names that other presenters read them by. */
    val itemsList: List<T> get() = items

    val diffResultRef: DiffResult? get() = diffResult
}
