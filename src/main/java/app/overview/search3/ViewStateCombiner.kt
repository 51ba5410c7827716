/*
 * Joins a diff of items with the has-more flag into a results change, carrying that flag as
 * expanded.
 */
package app.overview.search3

import app.loading.Diff
import app.overview.search3.OverviewSearchViewState.PartialState
import io.reactivex.functions.BiFunction
import listplugin.ListItem

class ViewStateCombiner : BiFunction<Diff<ListItem>, Boolean, PartialState.ResultsChange> {
    
    override fun apply(t1: Diff<ListItem>, t2: Boolean): PartialState.ResultsChange = PartialState.ResultsChange(t1.items, t1.diffResult, t2)
}
