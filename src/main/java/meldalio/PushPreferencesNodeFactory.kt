/*
 * Builds the push preferences router from an injected component builder, which needs a listener
 * set through setListener before getRouter is called.
 */
package meldalio

import app.architect.Router
import app.architect.RouterProvider
import component.PushPreferencesComponent
import node.PushPreferencesNodeListener

class PushPreferencesNodeFactory(private val componentBuilder: PushPreferencesComponent.Builder) :
    RouterProvider {

  private var listener: PushPreferencesNodeListener? = null

  override fun getRouter(): Router {
    // Without a listener this throws instead of building a component.
    if (listener == null) {
      throw IllegalArgumentException("Cannot build push preferences node without listener")
    }
    // Each call builds a new component and router from the builder.
    return componentBuilder.listener(listener!!).build().router()
  }

  /**
   * Returns the factory so the call can be chained into getRouter.
   */
  fun setListener(listener: PushPreferencesNodeListener): PushPreferencesNodeFactory {
    this.listener = listener
    return this
  }

}
