package app.overview.pluginlist

import app.router.PluginNode
import b40.o_2

/**
 * A PluginNode whose state stream has an unspecified element type.
 */
interface ObservablePluginNode : PluginNode {
  fun observeState(): o_2<*>
}
