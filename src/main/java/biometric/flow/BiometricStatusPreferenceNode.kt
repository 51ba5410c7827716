/*
 * Provides a router from ItemComponent rather than being a router itself. setListener stores a
 * NodeView and returns this for chaining. getRouter builds the component with that listener and
 * throws IllegalArgumentException if none was set.
 */
package biometric.flow

import app.architect.Router
import app.architect.RouterProvider
import app.factory.item.ItemComponent
import app.overview.nodes.NodeView

internal class BiometricStatusPreferenceNode(
  private val componentBuilder: ItemComponent.Builder,
) : RouterProvider {

  private var listener: NodeView? = null

  override fun getRouter(): Router {
    val listener = listener ?: throw IllegalArgumentException(
        "Biometric status preference node cannot be built without a listener"
    )
    return componentBuilder.setListener(listener).build().router
  }

  fun setListener(listener: NodeView): BiometricStatusPreferenceNode {
    this.listener = listener
    return this
  }
}
