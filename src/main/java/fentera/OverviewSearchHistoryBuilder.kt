/*
 * Assembles the search history list plugin: setListener must be called before build, which passes
 * the stored listener to the component builder as its module and returns the resulting content
 * factory.
 */
package fentera

import app.feature.searchhistory.SearchHistoryComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class OverviewSearchHistoryBuilder(
  private val componentBuilder: SearchHistoryComponent.Builder
) {

  private var listener: ListPluginViewStateStore? = null

  fun build(): PluginContentFactory<*> {
    return componentBuilder
      .setModule(
        listener
          ?: throw IllegalArgumentException("Cannot build overview history search node without a listener")
      )
      .build()
  }

  fun setListener(listener: ListPluginViewStateStore): OverviewSearchHistoryBuilder {
    this.listener = listener
    return this
  }
}
