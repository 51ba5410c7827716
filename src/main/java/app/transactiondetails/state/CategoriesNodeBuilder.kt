/*
 * Builds the categories plugin content factory from the parent component; setListener must be
 * called before build.
 */
package app.transactiondetails.state

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.di.categories.CategoriesDependencies

class CategoriesNodeBuilder(private val componentBuilder: CategoriesDependencies.ParentComponent) {

  private var listener: ListPluginViewStateStore? = null

  fun build(): PluginContentFactory<*> {
    // The property is copied into a local so it can be smart-cast; build throws
    // IllegalArgumentException if setListener was never called.
    val listener = listener
        ?: throw IllegalArgumentException("Cannot build transaction details categories node without a listener")

    return componentBuilder
        .listener(listener)
        .build()
  }

  fun setListener(listener: ListPluginViewStateStore): CategoriesNodeBuilder {
    this.listener = listener
    return this
  }
}
