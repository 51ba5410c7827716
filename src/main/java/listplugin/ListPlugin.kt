/*
 * A plugin list item that supplies its renderers through a Provider and a function that yields
 * ListPluginMappedData.
 */
package listplugin

import app.overview.pluginlist.PluginListItem
import javax.inject.Provider

interface ListPlugin : PluginListItem {

  val renderers: Provider<List<ListPluginRenderer<*>>>
  val mappedData: Function1<*, ListPluginMappedData>

}
