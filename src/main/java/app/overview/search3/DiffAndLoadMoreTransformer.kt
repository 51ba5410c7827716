/*
 * Turns each list of mapped plugin data into a results change: one branch flattens the lists into
 * items and diffs them with itemComparator, another reads the has-more flag, and ViewStateCombiner
 * joins them.
 */
package app.overview.search3

import app.loading.Diff
import app.loading.calculateDiff
import app.overview.search3.OverviewSearchViewState.PartialState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import listplugin.ListItem
import listplugin.itemComparator
import listplugin.ListPluginMappedData

class DiffAndLoadMoreTransformer : Function<Observable<List<ListPluginMappedData>>, ObservableSource<PartialState.ResultsChange>> {

    override fun apply(mappedDataStream: Observable<List<ListPluginMappedData>>): ObservableSource<PartialState.ResultsChange> =
            diffItems(mappedDataStream)

    fun diffItems(mappedDataStream: Observable<List<ListPluginMappedData>>): Observable<PartialState.ResultsChange> {
        val items: Observable<ArrayList<ListItem>> = mappedDataStream.map(ItemsFlattenFunction)
        val diffingItems: Observable<Diff<ListItem>> = items.calculateDiff(areItemsTheSame = itemComparator)
        val hasMore: Observable<Boolean> = mappedDataStream.map(HasMoreToLoadFunction)

        // zip pairs the nth diff with the nth flag, so both branches must yield exactly one value
        // per input list to stay aligned.
        return Observable.zip(diffingItems, hasMore, ViewStateCombiner())
    }
}
