/*
 * A plugin node that also exposes its state as an RxJava Observable of unspecified element type.
 */
package app.overview.pluginlist

import app.router.PluginNode

interface ObservablePluginNode : PluginNode {
  fun observeState(): io.reactivex.Observable<*>
}
