/*
 * Reports whether any mapped plugin entry still has more to load; an empty list gives false.
 */
package app.overview.search3

import io.reactivex.functions.Function
import listplugin.ListPluginMappedData

object HasMoreToLoadFunction : Function<List<ListPluginMappedData>, Boolean> {

    override fun apply(mappedDataList: List<ListPluginMappedData>): Boolean = hasMoreToLoad(mappedDataList)

    fun hasMoreToLoad(mappedDataList: List<ListPluginMappedData>): Boolean = mappedDataList.firstOrNull { it.hasMoreToLoad } != null
}
