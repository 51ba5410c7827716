/*
 * Supplies a router by building a new PinCalculatorLoginMethodComponent from the injected factory
 * on each getRouter call.
 */
package authentication.lorsalin

import app.architect.Router
import app.architect.RouterProvider
import app.lorsalin.login.PinCalculatorLoginMethodComponent

class PinCalculatorLoginComponentHolder(
  private val componentBuilder: PinCalculatorLoginMethodComponent.Factory
) : RouterProvider {
  override fun getRouter(): Router
    = componentBuilder.create().router
}
