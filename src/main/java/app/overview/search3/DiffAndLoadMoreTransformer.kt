package app.overview.search3

import app.loading.Diff
import app.loading.DiffOperators
import app.overview.search3.OverviewSearchViewState.PartialState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import listplugin.ListItem
import listplugin.ListItemDiffer
import listplugin.ListPluginMappedData

class DiffAndLoadMoreTransformer : Function<Observable<List<ListPluginMappedData>>, ObservableSource<PartialState.ResultsChange>> {

    override fun apply(mappedDataStream: Observable<List<ListPluginMappedData>>): ObservableSource<PartialState.ResultsChange> =
            diffItems(mappedDataStream)

    /**
     * This subscribes to mappedDataStream twice, so pass a shared stream. zip pairs the nth diff
     * with the nth hasMore flag, which stays aligned only while calculateDiff emits once per list.
     */
    fun diffItems(mappedDataStream: Observable<List<ListPluginMappedData>>): Observable<PartialState.ResultsChange> {
        val items: Observable<ArrayList<ListItem>> = mappedDataStream.map(ItemsFlattenFunction)
        val diffingItems: Observable<Diff<ListItem>> = DiffOperators.calculateDiff(items, areItemsTheSame = ListItemDiffer.itemComparator)
        val hasMore: Observable<Boolean> = mappedDataStream.map(HasMoreToLoadFunction)

        return Observable.zip(diffingItems, hasMore, ViewStateCombiner())
    }
}
