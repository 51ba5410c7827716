/*
 * Holds the search screen's state: results with an optional DiffUtil result, and a loading flag;
 * the defaults mean no new results and not loading.
 */
package app.bootstrap

import androidx.recyclerview.widget.DiffUtil

public data class TransferSearchViewState(
    val searchResults: Pair<List<SearchResultItem>, DiffUtil.DiffResult?>? = null,
    val loading: Boolean = false
) {

    internal sealed class PartialState {
        class Loading(val loading: Boolean) : PartialState()
        class Results(val results: Pair<List<SearchResultItem>, DiffUtil.DiffResult?>) : PartialState()
    }
}
