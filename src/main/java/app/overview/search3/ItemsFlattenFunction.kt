/*
 * Concatenates the items of every mapped plugin entry, in list order, into one new ArrayList.
 */
package app.overview.search3

import io.reactivex.functions.Function
import listplugin.ListItem
import listplugin.ListPluginMappedData

object ItemsFlattenFunction : Function<List<ListPluginMappedData>, ArrayList<ListItem>> {

    override fun apply(mappedDataList: List<ListPluginMappedData>): ArrayList<ListItem> = flattenItems(mappedDataList)

    /**
     * The capacity of 16 per entry only presizes the list; fold appends into that same list, which
     * grows past it when needed.
     */
    fun flattenItems(mappedDataList: List<ListPluginMappedData>): ArrayList<ListItem> = ArrayList<ListItem>(16 * mappedDataList.size)
            .apply {
        mappedDataList
                .fold(this) { accumulated, listStream -> accumulated.apply { addAll(listStream.items) } }
    }
}
