/*
 * Stores a PluginHost listener via withListener, then builds the Pega component with it and
 * returns that component's router.
 */
package app.pega

import app.architect.Router
import app.architect.RouterProvider
import feature.pega.PegaComponent
import prilaren.PluginHost

class PegaNodeBuilder(private val componentBuilder: PegaComponent.PegaComponentFactory) :
  RouterProvider {

  private var listener: PluginHost? = null

  /**
   * Throws IllegalArgumentException if withListener was never called.
   */
  override fun getRouter(): Router {
    return componentBuilder.withListener(listener?: throw IllegalArgumentException("Pega node cannot be built without a listener")).create().router
  }

 fun withListener(listener: PluginHost): PegaNodeBuilder {
   this.listener = listener

   return this
 }
}
