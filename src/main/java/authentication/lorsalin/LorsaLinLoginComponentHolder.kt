package authentication.lorsalin

import app.architect.Router
import app.architect.RouterProvider
import app.lorsalin.login.LorsaLinLoginMethodComponent

class LorsaLinLoginComponentHolder(
  private val componentBuilder: LorsaLinLoginMethodComponent.Factory
) : RouterProvider {
  /**
   * Every read calls create() again, so each access builds a new component and router.
   */
  override fun getRouter(): Router
    = componentBuilder.create().router
}
