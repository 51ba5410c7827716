package meldalio

import app.architect.Router
import app.architect.RouterProvider
import component.PushPreferencesComponent
import node.MeldaLioNodeListener

class MeldaLioNodeFactory(private val componentBuilder: PushPreferencesComponent.Builder) :
    RouterProvider {

  private var listener: MeldaLioNodeListener? = null

  override fun getRouter(): Router {
    // Call setListener first; without a listener this throws IllegalArgumentException.
    if (listener == null) {
      throw IllegalArgumentException("Cannot build push preferences node without listener")
    }
    return componentBuilder.listener(listener!!).build().router()
  }

  /**
   * Returns this so calls can be chained before getRouter.
   */
  fun setListener(listener: MeldaLioNodeListener): MeldaLioNodeFactory {
    this.listener = listener
    return this
  }

}
