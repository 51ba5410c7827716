/*
 * Turns a list of keywords into mapped list data, one item per keyword in the same order, each
 * with the default plugin key.
 */
package app.settings3

import listplugin.ListPluginMappedData

object SearchHistoryMapper : Function1<List<String>, ListPluginMappedData> {

    override fun invoke(unmappedData: List<String>): ListPluginMappedData {
        return ListPluginMappedData(unmappedData.map {
            SearchHistoryItem(keyword = it)
        })
    }
}
