/*
 * Converts raw plugin data into mapped data by picking the mapper registered under each plugin's
 * key, keeping list order.
 */
package app.overview.search3

import io.reactivex.functions.Function
import listplugin.ListPluginMappedData
import app.overview.pluginlist.ListPluginUnmappedData

class ToMappedDataFunction(private val dataMappers: Map<String, (Any) -> ListPluginMappedData>)
    : Function<List<ListPluginUnmappedData>, List<ListPluginMappedData>> {

    override fun apply(plugins: List<ListPluginUnmappedData>): List<ListPluginMappedData> = plugins.map { plugin ->
                val mapper = dataMappers[plugin.key] ?: error("Data mapper not added for plugin ${plugin.key}")
                mapper.invoke(plugin.data)
            }
}
