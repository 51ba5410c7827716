package app.loading

import androidx.recyclerview.widget.DiffUtil.DiffResult

/**
 * diffResult is null when there was no previous list to compare against.
 */
data class Diff<T>(
    val items: List<T> = emptyList(),
    val diffResult: DiffResult? = null
)
