/*
 * A Plugin that carries a priority and the key that PluginListView uses to index its node.
 */
package app.overview.pluginlist

import prilaren.Plugin

interface PluginListItem: Plugin {

  val priority: Int
  val key: String
}
