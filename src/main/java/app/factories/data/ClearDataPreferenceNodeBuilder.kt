/*
 * Builds the router for the clear-data preference node by passing the stored listener to the
 * component builder and returning the built component's router; withListener must be called before
 * getRouter.
 */
package app.factories.data

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import cleardatacomponent.ClearDataComponent

internal class ClearDataPreferenceNodeBuilder(
  private val componentBuilder: ClearDataComponent.Builder,
) : RouterProvider {

  private var listener: NodeView? = null

  fun withListener(listener: NodeView) = apply { this.listener = listener }

  override fun getRouter(): Router {
    // Without a listener this throws IllegalArgumentException with the message below.
    val listener = requireNotNull(
      this.listener,
      { "Clear data preference node cannot be built without a listener" }
    )
    return componentBuilder
        .setListener(listener)
        .build()
        .router
  }
}
