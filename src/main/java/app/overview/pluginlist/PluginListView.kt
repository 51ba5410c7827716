/*
 * Lets a plugin host build all its plugins from a list of items in one call. registerPlugins
 * builds each item's router against this host and keeps the routers in input order. It then
 * replaces plugins and pluginNodes together at the end, so neither is updated partway through.
 */
package app.overview.pluginlist

import app.architect.Router
import app.router.PluginNode
import prilaren.PluginHost
import androidx.collection.ArrayMap

interface PluginListView<PluginNodeType : PluginNode> : PluginHost {

  var plugins: List<Router>

  var pluginNodes: Map<String, Pair<PluginNodeType, Int>>

  fun registerPlugins(
    pluginList: List<PluginListItem>
  ) {

    val routerList = ArrayList<Router>(pluginList.size)
    val pluginMap = ArrayMap<String, Pair<PluginNodeType, Int>>(pluginList.size)

    pluginList.forEach { plugin ->
      val router = plugin.createRouterBuilder().invoke(this)
      // The type parameter is erased, so this cast cannot fail here; a wrong interactor type
      // surfaces only later, when a node is used.
      @Suppress("UNCHECKED_CAST")
      val interactor = router.interactor as PluginNodeType

      routerList.add(router)
      // If two items share a key, the later one overwrites the map entry, while both routers stay
      // in the list.
      pluginMap[plugin.key] = interactor to plugin.priority
    }

    plugins = routerList
    pluginNodes = pluginMap
  }
}
